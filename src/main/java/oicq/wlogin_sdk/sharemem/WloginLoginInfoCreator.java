/*
 * Parcelable.Creator that rebuilds WloginLoginInfo objects from a Parcel and makes arrays of them;
 * the untyped Creator methods delegate to typed helpers.
 */
package oicq.wlogin_sdk.sharemem;

import android.os.Parcel;
import android.os.Parcelable;

class WloginLoginInfoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        return parseLoginInfo(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int i) {
        return newLoginInfoArray(i);
    }

    public WloginLoginInfo parseLoginInfo(Parcel parcel) {
        // All field reading happens in the WloginLoginInfo Parcel constructor.
        return new WloginLoginInfo(parcel);
    }

    public WloginLoginInfo[] newLoginInfoArray(int i) {
        return new WloginLoginInfo[i];
    }
}
