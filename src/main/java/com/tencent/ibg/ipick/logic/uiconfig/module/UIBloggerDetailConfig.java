/*
 * Holds a single on/off flag read from the "enable" key of a JSON object, so callers can test it
 * with isEnable().
 */
package com.tencent.ibg.ipick.logic.uiconfig.module;

import com.tencent.ibg.common.JsonUtil;

import org.json.JSONObject;

public class UIBloggerDetailConfig {
	boolean isEnable;
	
	public UIBloggerDetailConfig(JSONObject jobj) {
		// The constructor uses the setter, so any logic later added to setEnable also runs during
		// parsing.
		setEnable(JsonUtil.getBoolean2(jobj, "enable"));
	}

	public boolean isEnable() {
		return isEnable;
	}

	public void setEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}
}
