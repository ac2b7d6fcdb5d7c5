/*
 * A plain holder for an int type and an icon URL string, read from the type and networkiconurl
 * keys of a JSON object; it has no database annotations and no display role.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.module;

import com.tencent.ibg.common.JsonUtil;

import org.json.JSONObject;

public class RestaurantExtendInfo{
	
	protected int type;
	protected String networkiconurl;
	
	public RestaurantExtendInfo() {
		super();
	}
	
	public RestaurantExtendInfo(JSONObject jsonObject) {
		setType(JsonUtil.getInt(jsonObject, "type"));
		setNetworkiconurl(JsonUtil.getString(jsonObject, "networkiconurl"));
	}
	
	
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getNetworkiconurl() {
		return networkiconurl;
	}
	public void setNetworkiconurl(String networkiconurl) {
		this.networkiconurl = networkiconurl;
	}
	
	
}
