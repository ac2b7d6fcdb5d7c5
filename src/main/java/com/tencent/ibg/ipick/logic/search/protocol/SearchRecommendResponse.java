/*
 * Parses a recommendation reply into a timestamp and a list of SearchRecommend objects, one for
 * each element of the list array. parseCacheJsonData runs the same parsing on a cached string when
 * that string is not empty.
 */
package com.tencent.ibg.ipick.logic.search.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.search.module.SearchRecommend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchRecommendResponse extends BaseAppResponse {

	protected List<SearchRecommend> mRecommendList;
	private long mTimeStamp;

	@Override
	protected void parseJsonData(JSONObject response) {

		this.setmTimeStamp(JsonUtil.getLong(response, "timestamp"));
		JSONArray arrayCusines = JsonUtil.getJSONArray(response, "list");

		// Without a list array, the recommend list keeps its earlier value, which is null if
		// nothing was parsed before. With a list array, a new list replaces any earlier result.
		if (null != arrayCusines) {
			mRecommendList = new ArrayList<SearchRecommend>();
			for (int i = 0; i < arrayCusines.length(); i++) {
				JSONObject tmp = JsonUtil.getJSONObject(arrayCusines, i);
				SearchRecommend recommend = new SearchRecommend(tmp);
				mRecommendList.add(recommend);
			}
		}
	}

	/**
	 * Only JSONException is caught here. Invalid JSON is printed and leaves both fields unchanged.
	 */
	public void parseCacheJsonData(String cache) {
		
		// 缓存为空时不解析
		if (!StringUtil.isEmpty(cache)) {
			try {
				this.parseJsonData(new JSONObject(cache));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	public List<SearchRecommend> getmRecommendList() {
		return mRecommendList;
	}

	public long getmTimeStamp() {
		return mTimeStamp;
	}

	public void setmTimeStamp(long mTimeStamp) {
		this.mTimeStamp = mTimeStamp;
	}
}
