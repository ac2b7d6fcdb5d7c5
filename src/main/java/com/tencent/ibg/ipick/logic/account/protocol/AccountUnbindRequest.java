/*
 * Builds the request that unbinds an account of a given type, sending the type as its only
 * parameter.
 */
package com.tencent.ibg.ipick.logic.account.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class AccountUnbindRequest extends AppRequest {
    protected static final String PARAM_TYPE = "type";
    private String mType;

    public AccountUnbindRequest(String type){
        this.mType = type;
        addStringValue(PARAM_TYPE,mType);
    }

    public String getmType() {
        return mType;
    }

    /**
     * The String already added as a parameter is unaffected by this setter.
     */
    public void setmType(String mType) {
        this.mType = mType;
    }
}
