/*
 * Receiving side of ServerCallback: a Binder registered under the server_callback descriptor that
 * turns transaction 1 into invokeCallback and writes its int result into the reply. Subclasses
 * such as ClientCallback supply invokeCallback. asInterface gives back the local object when the
 * binder lives in this process, and otherwise wraps it in ServerCallbackProxy so both cases are
 * called the same way.
 */
package oicq.wlogin_sdk.sharemem;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ServerCallbackStub extends Binder implements ServerCallback {
    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    public static ServerCallback asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface("oicq.wlogin_sdk.sharemem.server_callback");
        // A binder from another process yields null from queryLocalInterface, so calls then go
        // through the proxy.
        if (iin == null || !(iin instanceof ServerCallback)) {
            return new ServerCallbackProxy(obj);
        }
        return (ServerCallback) iin;
    }

    public ServerCallbackStub() {
        // Registering the descriptor is what lets queryLocalInterface find this object for
        // in-process callers.
        attachInterface(this, "oicq.wlogin_sdk.sharemem.server_callback");
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        WloginRemoteData _arg1;
        switch (code) {
            case 1:
                data.enforceInterface("oicq.wlogin_sdk.sharemem.server_callback");
                int _arg0 = data.readInt();
                // Presence flag written by the proxy; 0 means the caller passed null data.
                if (data.readInt() != 0) {
                    _arg1 = WloginRemoteData.CREATOR.createFromParcel(data);
                } else {
                    _arg1 = null;
                }
                int _result = invokeCallback(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            // Binder's INTERFACE_TRANSACTION code; it answers with the descriptor string.
            case 1598968902:
                reply.writeString("oicq.wlogin_sdk.sharemem.server_callback");
                return true;
            default:
                // Unknown codes fall through to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
