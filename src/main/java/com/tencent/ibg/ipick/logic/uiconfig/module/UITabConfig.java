/*
 * Reads the ordered list of tab identifiers from the "tabs" JSON array into a String array.
 */
package com.tencent.ibg.ipick.logic.uiconfig.module;

import com.tencent.ibg.common.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class UITabConfig {
	
	String[] mTabLists;
	
	public UITabConfig(JSONObject jobj) {
		JSONArray tablist = JsonUtil.getJSONArray(jobj, "tabs");
		// Both a missing and an empty "tabs" array leave mTabLists null, so callers cannot tell
		// them apart.
		if(tablist != null && tablist.length() > 0){
			mTabLists = new String[tablist.length()];
			
			for(int i=0;i<tablist.length();i++){
				String tempString = JsonUtil.getString(tablist, i);
				mTabLists[i] = tempString;
			}
			
		}
	}

	public String[] getmTabLists() {
		return mTabLists;
	}

	public void setmTabLists(String[] mTabLists) {
		this.mTabLists = mTabLists;
	}

	
}
