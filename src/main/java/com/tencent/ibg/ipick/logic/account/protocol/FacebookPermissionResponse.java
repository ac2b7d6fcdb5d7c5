/*
 * Reads the ispublishactions flag from the permission reply and exposes it through
 * isPublishActions.
 */
package com.tencent.ibg.ipick.logic.account.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;

import org.json.JSONObject;

public class FacebookPermissionResponse extends BaseAppResponse {
	/**
	 * Stays false until parseJsonData runs.
	 */
	protected boolean mIsPublishActions = false; 
	
    @Override
    protected void parseJsonData(JSONObject obj) {
    	mIsPublishActions = JsonUtil.getBoolean(obj, "ispublishactions");
    }
    
    public boolean isPublishActions(){
    	return mIsPublishActions;
    }
}
