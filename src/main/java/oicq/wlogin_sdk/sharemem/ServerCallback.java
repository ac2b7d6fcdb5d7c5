/*
 * Binder interface through which the service calls the client with an event code and optional
 * data.
 */
package oicq.wlogin_sdk.sharemem;

import android.os.IInterface;
import android.os.RemoteException;

public interface ServerCallback extends IInterface {
    int invokeCallback(int event, WloginRemoteData data) throws RemoteException;
}
