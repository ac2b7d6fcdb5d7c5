/*
 * Reads one status entry from a config response into a module type, an update flag, a description
 * and the update parameters. The parameters are kept as a JSON string, which ConfigService passes
 * to the matching module listener.
 */
package com.tencent.ibg.ipick.logic.config.database.module;

import com.tencent.ibg.common.JsonUtil;

import org.json.JSONObject;

public class ConfigStatusInfo {
	protected String mType;
	protected boolean mNeedupdate;
	protected String mUpdateDescription;
	protected String mParameter;
	
	public ConfigStatusInfo(JSONObject jsonObject){
		// With a null object, every field keeps its default: null strings and false.
		if(jsonObject != null){
			setmType(JsonUtil.getString(jsonObject, "type"));
			// needupdate is read as an integer, and any value above zero counts as an update. For
			// example, 1 gives true, while 0 or -1 give false.
			setmNeedupdate(JsonUtil.getInt(jsonObject, "needupdate")>0);
			setmUpdateDescription(JsonUtil.getString(jsonObject, "update_description"));
			// The nested update_param object is turned back into its JSON text.
			setmParameter(JsonUtil.getJSONObject(jsonObject, "update_param").toString());
		}
	}

	public String getmType() {
		return mType;
	}

	public void setmType(String mType) {
		this.mType = mType;
	}

	public boolean ismNeedupdate() {
		return mNeedupdate;
	}

	public void setmNeedupdate(boolean mNeedupdate) {
		this.mNeedupdate = mNeedupdate;
	}

	public String getmUpdateDescription() {
		return mUpdateDescription;
	}

	public void setmUpdateDescription(String mUpdateDescription) {
		this.mUpdateDescription = mUpdateDescription;
	}

	public String getmParameter() {
		return mParameter;
	}

	public void setmParameter(String mParameter) {
		this.mParameter = mParameter;
	}
	
}
