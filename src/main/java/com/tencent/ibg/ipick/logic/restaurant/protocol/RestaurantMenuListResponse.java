/*
 * Turns a page of menu entries into RestaurantMenu objects, skipping array elements that come back
 * null and keeping array order.
 */
package com.tencent.ibg.ipick.logic.restaurant.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseTimeListResponse;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantMenu;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RestaurantMenuListResponse extends BaseTimeListResponse {

	protected List<RestaurantMenu> mMenuList;

	public RestaurantMenuListResponse() {
		// Created here so getmMenuList never returns null; repeated parses append to this list.
		mMenuList = new ArrayList<RestaurantMenu>();
	}

	@Override
	protected void parseJsonArray(JSONArray jsonArray) {
		JSONObject jo;
		for (int i = 0; i < jsonArray.length(); i++) {
			jo = JsonUtil.getJSONObject(jsonArray, i);
			if (jo != null) {
				// Every non-null element becomes a RestaurantMenu, with no further filtering.
				RestaurantMenu m = new RestaurantMenu(jo);
				mMenuList.add(m);
			}
		}
	}

	public List<RestaurantMenu> getmMenuList() {
		return mMenuList;
	}

}
