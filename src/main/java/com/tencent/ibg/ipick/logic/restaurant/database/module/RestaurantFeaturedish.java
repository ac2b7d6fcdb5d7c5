/*
 * Holds one featured dish, with ORMLite column annotations for the restaurant id, name and picture
 * URL.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.module;

import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.common.JsonUtil;

import org.json.JSONObject;

public class RestaurantFeaturedish {
	
	@DatabaseField(columnName = "restaurant_id")
	protected String mRestaurantId;
	
	@DatabaseField(columnName = "name")
	protected String mName;
	
	@DatabaseField(columnName = "picurl")
	protected String mPicURL;
	
	public RestaurantFeaturedish() {

	}
	
	/**
	 * Reads the keys Name and PicURL with exactly these capital letters, and never sets
	 * mRestaurantId, which stays null until setmRestaurantId is called.
	 */
	public RestaurantFeaturedish(JSONObject jsonRestaruantFeaturedish) {
		setmName(JsonUtil.getString(jsonRestaruantFeaturedish, "Name"));
		setmPicURL(JsonUtil.getString(jsonRestaruantFeaturedish, "PicURL"));
	}

	public String getmRestaurantId() {
		return mRestaurantId;
	}

	public void setmRestaurantId(String mRestaurantId) {
		this.mRestaurantId = mRestaurantId;
	}

	public String getmName() {
		return mName;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public String getmPicURL() {
		return mPicURL;
	}

	public void setmPicURL(String mPicURL) {
		this.mPicURL = mPicURL;
	}
}
