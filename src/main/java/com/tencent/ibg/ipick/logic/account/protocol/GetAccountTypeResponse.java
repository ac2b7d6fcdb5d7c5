/*
 * Reads the logintype string from the reply and keeps it unparsed for getmLoginType.
 */
package com.tencent.ibg.ipick.logic.account.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;

import org.json.JSONObject;

public class GetAccountTypeResponse extends BaseAppResponse {
	/**
	 * Null until parseJsonData runs.
	 */
	private String mLoginType;
    @Override
    protected void parseJsonData(JSONObject obj) {
    	mLoginType = JsonUtil.getString(obj, "logintype");
    }
	public String getmLoginType() {
		return mLoginType;
	}
    
    
}
