/*
 * Parses a reply's landmarklist array into a list of SearchLandmarkFilter objects, one for each
 * array element, in array order.
 */
package com.tencent.ibg.ipick.logic.search.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchLandmarkFilter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchLandmarkResponse extends BaseAppResponse {
	ArrayList<SearchLandmarkFilter> mSearchLandmarkFilters;

	@Override
	protected void parseJsonData(JSONObject response) {
		// The list is replaced on every parse, so after any parse it is empty rather than null
		// when landmarklist is absent. Results from an earlier parse are dropped.
		this.mSearchLandmarkFilters = new ArrayList<SearchLandmarkFilter>();
		if(response.has("landmarklist")){
			JSONArray landmarkListArray = JsonUtil.getJSONArray(response, "landmarklist");
			for (int i = 0; i < landmarkListArray.length(); i++) {
				SearchLandmarkFilter filter = new SearchLandmarkFilter(JsonUtil.getJSONObject(landmarkListArray, i));
				this.mSearchLandmarkFilters.add(filter);
			}
		}
	}

	public ArrayList<SearchLandmarkFilter> getmSearchLandmarkFilters() {
		return mSearchLandmarkFilters;
	}

	public void setmSearchLandmarkFilters(ArrayList<SearchLandmarkFilter> mSearchLandmarkFilters) {
		this.mSearchLandmarkFilters = mSearchLandmarkFilters;
	}
}
