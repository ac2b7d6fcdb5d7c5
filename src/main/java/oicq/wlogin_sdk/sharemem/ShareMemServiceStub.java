/*
 * Receiving side of ShareMemService: a Binder registered under the sharemem_service_aidl
 * descriptor that decodes each numbered transaction, calls the matching abstract method and writes
 * an exception marker and any result into the reply. asInterface returns the local object for an
 * in-process binder and a ShareMemServiceProxy otherwise. The read order in each case is the wire
 * format and must stay in step with the order the caller writes in, or every later field is
 * misread.
 */
package oicq.wlogin_sdk.sharemem;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public abstract class ShareMemServiceStub extends Binder implements ShareMemService {
    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    public static ShareMemService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface("oicq.wlogin_sdk.sharemem.sharemem_service_aidl");
        // A binder from another process has no local interface, so the proxy carries the calls.
        if (iin == null || !(iin instanceof ShareMemService)) {
            return new ShareMemServiceProxy(obj);
        }
        return (ShareMemService) iin;
    }

    public ShareMemServiceStub() {
        // Attaching the descriptor lets queryLocalInterface return this object for callers in the
        // same process.
        attachInterface(this, "oicq.wlogin_sdk.sharemem.sharemem_service_aidl");
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // initSession: int app id, then account string; replies with an int status.
            case 1: {
                data.enforceInterface("oicq.wlogin_sdk.sharemem.sharemem_service_aidl");
                int _arg0 = data.readInt();
                String _arg1 = data.readString();
                int _result = initSession(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            // registerCallback: callback binder, two longs, then optional data.
            case 2: {
                data.enforceInterface("oicq.wlogin_sdk.sharemem.sharemem_service_aidl");
                // Wrapping with ServerCallbackStub.asInterface lets the service call
                // invokeCallback whether or not the client shares its process; a null binder gives
                // a null callback.
                ServerCallback _arg0 = ServerCallbackStub.asInterface(data.readStrongBinder());
                long _arg1 = data.readLong();
                long _arg2 = data.readLong();
                WloginRemoteData _arg3;
                // Each WloginRemoteData is preceded by an int flag; 0 means null and no parcel
                // follows.
                if (data.readInt() != 0) {
                    _arg3 = WloginRemoteData.CREATOR.createFromParcel(data);
                } else {
                    _arg3 = null;
                }
                int _result = registerCallback(_arg0, _arg1, _arg2, _arg3);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            // sendRequest: command, subcommand, then request and response data, each
            // flag-prefixed.
            case 3: {
                data.enforceInterface("oicq.wlogin_sdk.sharemem.sharemem_service_aidl");
                long _arg0 = data.readLong();
                long _arg1 = data.readLong();
                WloginRemoteData _arg2;
                WloginRemoteData _arg3;
                if (data.readInt() != 0) {
                    _arg2 = WloginRemoteData.CREATOR.createFromParcel(data);
                } else {
                    _arg2 = null;
                }
                if (data.readInt() != 0) {
                    _arg3 = WloginRemoteData.CREATOR.createFromParcel(data);
                } else {
                    _arg3 = null;
                }
                int _result = sendRequest(_arg0, _arg1, _arg2, _arg3);
                reply.writeNoException();
                // Only the int goes back; the response object read above is not written into the
                // reply, so changes the implementation makes to it stay on this side.
                reply.writeInt(_result);
                return true;
            }
            // updateState: Java evaluates arguments left to right, so the two longs are read in
            // wire order; the reply carries no value.
            case 4:
                data.enforceInterface("oicq.wlogin_sdk.sharemem.sharemem_service_aidl");
                updateState(data.readLong(), data.readLong());
                reply.writeNoException();
                return true;
            // pushRemoteData: account string, command long, then optional data; no result.
            case 5: {
                data.enforceInterface("oicq.wlogin_sdk.sharemem.sharemem_service_aidl");
                String _arg0 = data.readString();
                long _arg1 = data.readLong();
                WloginRemoteData _arg2;
                if (data.readInt() != 0) {
                    _arg2 = WloginRemoteData.CREATOR.createFromParcel(data);
                } else {
                    _arg2 = null;
                }
                pushRemoteData(_arg0, _arg1, _arg2);
                reply.writeNoException();
                return true;
            }
            // removeAccount: a single account string; no result.
            case 6:
                data.enforceInterface("oicq.wlogin_sdk.sharemem.sharemem_service_aidl");
                removeAccount(data.readString());
                reply.writeNoException();
                return true;
            // queryRemoteData: a long, a long array, then optional data; the returned list is
            // written as a typed list, and writeTypedList also encodes a null list.
            case 7: {
                data.enforceInterface("oicq.wlogin_sdk.sharemem.sharemem_service_aidl");
                long _arg0 = data.readLong();
                long[] _arg1 = data.createLongArray();
                WloginRemoteData _arg2;
                if (data.readInt() != 0) {
                    _arg2 = WloginRemoteData.CREATOR.createFromParcel(data);
                } else {
                    _arg2 = null;
                }
                List<WloginRemoteData> _result = queryRemoteData(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeTypedList(_result);
                return true;
            }
            // sendLoginRequest: reads a string, four longs, four ints, a long array, a byte array,
            // three longs, three byte arrays and optional data, in that order.
            case 8: {
                data.enforceInterface("oicq.wlogin_sdk.sharemem.sharemem_service_aidl");
                String _arg0 = data.readString();
                long _arg1 = data.readLong();
                long _arg2 = data.readLong();
                long _arg3 = data.readLong();
                long _arg4 = data.readLong();
                int _arg5 = data.readInt();
                int _arg6 = data.readInt();
                int _arg7 = data.readInt();
                int _arg8 = data.readInt();
                long[] _arg9 = data.createLongArray();
                byte[] _arg10 = data.createByteArray();
                long _arg11 = data.readLong();
                long _arg12 = data.readLong();
                long _arg13 = data.readLong();
                byte[] _arg14 = data.createByteArray();
                byte[] _arg15 = data.createByteArray();
                byte[] _arg16 = data.createByteArray();
                WloginRemoteData _arg17;
                if (data.readInt() != 0) {
                    _arg17 = WloginRemoteData.CREATOR.createFromParcel(data);
                } else {
                    _arg17 = null;
                }
                // Out list that starts empty; the implementation fills it and it is sent after the
                // int result.
                List<WloginRemoteData> _arg18 = new ArrayList<>();
                int _result = sendLoginRequest(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9, _arg10, _arg11, _arg12, _arg13, _arg14, _arg15, _arg16, _arg17, _arg18);
                reply.writeNoException();
                reply.writeInt(_result);
                reply.writeTypedList(_arg18);
                return true;
            }
            // Binder's INTERFACE_TRANSACTION code; answers with the descriptor string.
            case 1598968902:
                reply.writeString("oicq.wlogin_sdk.sharemem.sharemem_service_aidl");
                return true;
            // Unknown codes go to Binder's default handling.
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
