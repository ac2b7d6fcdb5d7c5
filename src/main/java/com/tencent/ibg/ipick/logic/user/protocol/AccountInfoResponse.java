package com.tencent.ibg.ipick.logic.user.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.user.database.module.AccountInfo;

import org.json.JSONObject;

/**
 * The data object is the AccountInfo itself (userinfo, city, gender, birthday, the three
 * descriptions and creditcard).
 */
public class AccountInfoResponse extends BaseAppResponse {

    protected AccountInfo mAccountInfo;

    @Override
    protected void parseJsonData(JSONObject json) {
        mAccountInfo = new AccountInfo(json);
    }

    public AccountInfo getmAccountInfo() {
        return mAccountInfo;
    }
}
