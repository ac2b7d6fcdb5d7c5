/*
 * Reads two ordered lists of share platforms from JSON: one for general sharing under "common" and
 * one for invitations under "invite". Each entry is mapped through
 * ShareOptionActionFactory.typeFromKey. Neither array has a setter, so the parsed values are fixed
 * after construction.
 */
package com.tencent.ibg.ipick.logic.uiconfig.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.view.share.ShareOptionActionFactory;
import com.tencent.ibg.ipick.ui.view.share.ShareOptionActionFactory.ShareOptionActionType;

import org.json.JSONArray;
import org.json.JSONObject;

public class UIShareDialogConfig {
	
	ShareOptionActionType[] mCommonPlatforms;
	ShareOptionActionType[] mInvitePlatforms;
	
	public UIShareDialogConfig(JSONObject jobj) {
		JSONArray commonPlatformList = JsonUtil.getJSONArray(jobj, "common");
		
		// If "common" is missing, mCommonPlatforms stays null and its getter returns null.
		if(commonPlatformList != null){
			mCommonPlatforms = new ShareOptionActionType[commonPlatformList.length()];
			for(int i=0; i<commonPlatformList.length(); i++){
				String tempValue = JsonUtil.getString(commonPlatformList, i);
				mCommonPlatforms[i] = ShareOptionActionFactory.typeFromKey(tempValue);
			}
		}
		
		JSONArray invitePlatformList = JsonUtil.getJSONArray(jobj, "invite");
		
		// The "invite" list is handled separately, so it can be null while the common list is
		// filled, and the reverse also holds.
		if(invitePlatformList != null){
			mInvitePlatforms = new ShareOptionActionType[invitePlatformList.length()];
			for(int i=0; i<invitePlatformList.length(); i++){
				String tempValue = JsonUtil.getString(invitePlatformList, i);
				
				mInvitePlatforms[i] = ShareOptionActionFactory.typeFromKey(tempValue);
			}
		}
		
	}

	public ShareOptionActionType[] getmCommonPlatforms() {
		return mCommonPlatforms;
	}

	public ShareOptionActionType[] getmInvitePlatforms() {
		return mInvitePlatforms;
	}

}
