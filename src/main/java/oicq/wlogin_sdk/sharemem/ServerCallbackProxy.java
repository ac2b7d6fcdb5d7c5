/*
 * Caller side of ServerCallback, used by ServerCallbackStub.asInterface when the binder has no
 * local implementation: it writes invokeCallback into a Binder transaction and reads the int
 * result back.
 */
package oicq.wlogin_sdk.sharemem;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ServerCallbackProxy implements ServerCallback {
    private IBinder binder;

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this.binder;
    }

    ServerCallbackProxy(IBinder remote) {
        this.binder = remote;
    }

    @Override // oicq.wlogin_sdk.sharemem.ServerCallback
    public int invokeCallback(int evt, WloginRemoteData loginData) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The token, event int, presence flag and then parcel must match the order
            // ServerCallbackStub.onTransact reads them in.
            _data.writeInterfaceToken("oicq.wlogin_sdk.sharemem.server_callback");
            _data.writeInt(evt);
            if (loginData != null) {
                _data.writeInt(1);
                loginData.writeToParcel(_data, 0);
            } else {
                // A 0 flag tells the receiver that loginData is null and no parcel follows.
                _data.writeInt(0);
            }
            this.binder.transact(1, _data, _reply, 0);
            // Rethrows any exception the remote side wrote before the result int is read.
            _reply.readException();
            return _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
