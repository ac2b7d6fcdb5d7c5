/*
 * Holds one module's entry for a config query (its type, a long timestamp and a JSON parameter
 * object) and turns it into a JSONObject. ConfigService builds one per registered module and puts
 * the results into the request array.
 */
package com.tencent.ibg.ipick.logic.config.database.module;

import android.annotation.SuppressLint;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigQueryInfo {

	private static final String MODULETYPE = "type";
	/**
	 * The timestamp goes out under the key "factor", not "timestamp".
	 */
	private static final String TIMESTAMP = "factor";
	private static final String PARAMETER = "parameter";

	private String mType;
	private long mTimeStamp;
	private JSONObject mParameter;

	public ConfigQueryInfo(String type, long timeStamp,JSONObject parameter) {
		this.setmType(type);
		this.setmTimeStamp(timeStamp);
		this.setmParameter(parameter);
	}
	
	@SuppressLint("DefaultLocale") 
	public JSONObject toJsonObject(){
		JSONObject json = new JSONObject();
		try {
			// Each key is new on a fresh object, so accumulate just stores the value. A
			// JSONException is printed, and the object is returned filled up to the failing key.
			json.accumulate(MODULETYPE, mType);
			json.accumulate(TIMESTAMP,mTimeStamp);
			json.accumulate(PARAMETER, mParameter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public String getmType() {
		return mType;
	}

	public void setmType(String mType) {
		this.mType = mType;
	}

	public long getmTimeStamp() {
		return mTimeStamp;
	}

	public void setmTimeStamp(long mTimeStamp) {
		this.mTimeStamp = mTimeStamp;
	}

	public JSONObject getmParameter() {
		return mParameter;
	}

	public void setmParameter(JSONObject mParameter) {
		this.mParameter = mParameter;
	}
}
