/*
 * Reads the writetoken string from the reply into mToken, which stays null until parseJsonData
 * runs.
 */
package com.tencent.ibg.ipick.logic.account.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;

import org.json.JSONObject;

public class GetTokenResponse extends BaseAppResponse {
	protected String mToken;

	public String getmToken() {
		return mToken;
	}

	@Override
	protected void parseJsonData(JSONObject obj) {
		mToken = JsonUtil.getString(obj, "writetoken");
	}

	
}
