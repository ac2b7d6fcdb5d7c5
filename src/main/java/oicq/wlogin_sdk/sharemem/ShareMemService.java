/*
 * Operations a client can call on the shared login service across processes. ShareMemServiceStub
 * maps each one to a numbered transaction on the receiving side, and ShareMemClient and
 * ShareMemServiceConnection call them through the proxy.
 */
package oicq.wlogin_sdk.sharemem;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface ShareMemService extends IInterface {
    int initSession(int appId, String account) throws RemoteException;

    /**
     * Hands the service a ServerCallback binder so it can later call invokeCallback on the client.
     */
    int registerCallback(ServerCallback callback, long first, long second, WloginRemoteData data) throws RemoteException;

    List<WloginRemoteData> queryRemoteData(long value, long[] values, WloginRemoteData data) throws RemoteException;

    /**
     * results is an out list: the service fills it and it is copied back to the caller after the
     * int result.
     */
    int sendLoginRequest(String account, long value1, long value2, long value3, long value4, int intValue1, int intValue2, int intValue3, int intValue4, long[] values, byte[] data1, long value5, long value6, long value7, byte[] data2, byte[] data3, byte[] data4, WloginRemoteData remoteData, List<WloginRemoteData> results) throws RemoteException;

    /**
     * Over Binder only the int result comes back; changes to responseData are not returned to the
     * caller.
     */
    int sendRequest(long command, long subCommand, WloginRemoteData requestData, WloginRemoteData responseData) throws RemoteException;

    void pushRemoteData(String account, long command, WloginRemoteData data) throws RemoteException;

    void removeAccount(String account) throws RemoteException;

    void updateState(long first, long second) throws RemoteException;
}
