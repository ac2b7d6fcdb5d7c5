/*
 * Builds an ordered array of login platforms from the "platforms" JSON array. Each string entry is
 * turned into a LoginPlatform by LoginButtonFactory.fromKey.
 */
package com.tencent.ibg.ipick.logic.uiconfig.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.view.login.LoginButtonFactory;
import com.tencent.ibg.ipick.ui.view.login.LoginButtonFactory.LoginPlatform;

import org.json.JSONArray;
import org.json.JSONObject;

public class UILoginPageConfig {
	LoginPlatform[] mPlatformList;
	
	public UILoginPageConfig(JSONObject jobj) {
	    
	    JSONArray platfornmlist = JsonUtil.getJSONArray(jobj,"platforms");
	    
	    // If "platforms" is absent, mPlatformList stays null and the getter returns null. An empty
	    // array gives a zero-length array instead.
	    if(platfornmlist != null){
	        mPlatformList = new LoginPlatform[platfornmlist.length()];
    		for(int i=0; i<platfornmlist.length();i++){
    			String tempString = JsonUtil.getString(platfornmlist,i);
    			// Index i of the JSON array fills index i of the result, so the order set in the
    			// config is kept.
    			mPlatformList[i] = LoginButtonFactory.fromKey(tempString);
    		}
    	}
	}

    public LoginPlatform[] getmPlatformList() {
        return mPlatformList;
    }

}
