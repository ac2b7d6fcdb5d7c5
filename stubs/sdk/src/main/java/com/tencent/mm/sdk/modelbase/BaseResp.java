// Stand-in for the WeChat SDK's BaseResp (old com.tencent.mm.sdk API, not served by any registry):
// WeChat's reply to a request, carried in the extras of the intent that starts the app's
// WXEntryActivity. toBundle writes a reply the way the stand-in's IWXAPI.handleIntent reads it.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {

    /** Result codes WeChat answers with. */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    /** Extra holding getType() of the reply; handleIntent picks the reply class by it. */
    public static final String KEY_TYPE = "wx_standin_command_type";
    static final String KEY_ERR_CODE = "wx_standin_resp_errcode";
    static final String KEY_ERR_STR = "wx_standin_resp_errstr";
    static final String KEY_TRANSACTION = "wx_standin_resp_transaction";
    static final String KEY_OPEN_ID = "wx_standin_resp_openid";

    public int errCode;

    public String errStr;

    /** The transaction of the request this answers. */
    public String transaction;

    public String openId;

    /** Same number as the request this answers. */
    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putInt(KEY_ERR_CODE, errCode);
        bundle.putString(KEY_ERR_STR, errStr);
        bundle.putString(KEY_TRANSACTION, transaction);
        bundle.putString(KEY_OPEN_ID, openId);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(KEY_ERR_CODE);
        errStr = bundle.getString(KEY_ERR_STR);
        transaction = bundle.getString(KEY_TRANSACTION);
        openId = bundle.getString(KEY_OPEN_ID);
    }
}
