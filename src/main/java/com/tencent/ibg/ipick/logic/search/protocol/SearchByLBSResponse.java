/*
 * Parses a paged location search reply into a list of RestaurantSummary objects. parseJsonData
 * defers to the parent class, and parseJsonArray turns each JSON object in a given array into one
 * summary.
 */
package com.tencent.ibg.ipick.logic.search.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BasePageListResponse;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchByLBSResponse extends BasePageListResponse {

	public final static int ITEMTYPE_REST_SUMMARY = 1;
	public final static int ITEMTYPE_BANNER = 2; // 横幅
	public final static int ITEMTYPE_BUTTON = 3; // 按钮
	public final static int ITEMTYPE_SECTION = 4;

	protected List<RestaurantSummary> mResultList = new ArrayList<RestaurantSummary>();

	@Override
	protected void parseJsonData(JSONObject response) {
		super.parseJsonData(response);
	}

	@Override
	protected void parseJsonArray(JSONArray dataArray) {
		// Null entries from JsonUtil are skipped, so the list can be shorter than the array.
		// Results are appended to mResultList, so a second call adds to the summaries already held
		// rather than replacing them.
		int len = dataArray.length();
		for (int i = 0; i < len; i++) {
			JSONObject restaurantSummary = JsonUtil.getJSONObject(dataArray, i);
			if (null != restaurantSummary) {
				RestaurantSummary summary = new RestaurantSummary(restaurantSummary);
				mResultList.add(summary);
			}
		}
	}

	public List<RestaurantSummary> getmResultList() {
		return mResultList;
	}
}
