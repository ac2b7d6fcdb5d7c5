/*
 * Reads two ordered lists of share actions from JSON: primary buttons from "mainbuttons" and
 * overflow buttons from "morebuttons". Each string is converted by
 * ShareOptionActionFactory.typeFromKey. The two lists are parsed independently.
 */
package com.tencent.ibg.ipick.logic.uiconfig.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.view.share.ShareOptionActionFactory;
import com.tencent.ibg.ipick.ui.view.share.ShareOptionActionFactory.ShareOptionActionType;

import org.json.JSONArray;
import org.json.JSONObject;

public class UIShareActionButtonConfig {
	
	ShareOptionActionType[] mMainButtons;
	ShareOptionActionType[] mMoreButtons;
	
	public UIShareActionButtonConfig(JSONObject jobj) {
		JSONArray mainButtonsList = JsonUtil.getJSONArray(jobj, "mainbuttons");
		
		// A missing "mainbuttons" leaves mMainButtons null, even when "morebuttons" is present,
		// and the reverse also holds.
		if(mainButtonsList != null){
			mMainButtons = new ShareOptionActionType[mainButtonsList.length()];
			for(int i=0; i<mainButtonsList.length(); i++){
				String tempValue = JsonUtil.getString(mainButtonsList, i);
				// Array position i maps to position i, so button order follows the config.
				mMainButtons[i] = ShareOptionActionFactory.typeFromKey(tempValue);
			}
		}
		
		JSONArray moreButtonsList = JsonUtil.getJSONArray(jobj, "morebuttons");
		
		if(moreButtonsList != null){
			mMoreButtons = new ShareOptionActionType[moreButtonsList.length()];
			for(int i=0; i<moreButtonsList.length(); i++){
				String tempValue = JsonUtil.getString(moreButtonsList, i);
				
				mMoreButtons[i] = ShareOptionActionFactory.typeFromKey(tempValue);
			}
		}
		
	}

    public ShareOptionActionType[] getmMainButtons() {
        return mMainButtons;
    }

    /**
     * The setters replace the whole array; the array is stored as passed.
     */
    public void setmMainButtons(ShareOptionActionType[] mMainButtons) {
        this.mMainButtons = mMainButtons;
    }

    public ShareOptionActionType[] getmMoreButtons() {
        return mMoreButtons;
    }

    public void setmMoreButtons(ShareOptionActionType[] mMoreButtons) {
        this.mMoreButtons = mMoreButtons;
    }
	

	
}
