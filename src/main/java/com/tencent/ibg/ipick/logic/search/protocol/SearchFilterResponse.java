/*
 * Parses the filter reply into three lists (general filters, price filters and coupon filters),
 * plus a timestamp and price and distance unit strings. parseJsonData sorts each entry of the list
 * array by the keys found in the first element of that entry's value array. parseCacheJsonData
 * runs a cached JSON string through the same method when the string is not empty. The lists are
 * created once and only appended to, so parsing twice into one instance adds every entry again.
 */
package com.tencent.ibg.ipick.logic.search.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.exception.ProtocolException;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.search.module.SearchFilter;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchCouponFilter;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchPriceFilter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchFilterResponse extends BaseAppResponse {

	protected String mDistanceUnit;
	protected long mTimeStamp;
	protected List<SearchFilter> mFilterList = new ArrayList<SearchFilter>();
	protected List<SearchPriceFilter> mPriceFilterList = new ArrayList<SearchPriceFilter>();
	protected List<SearchCouponFilter> mCouponFilterList = new ArrayList<SearchCouponFilter>();
	protected String mPriceUnit;

	@Override
	protected void parseJsonData(JSONObject response) {

		if (null != response) {
			// A missing timestamp falls back to 0.
			setmTimeStamp(JsonUtil.getLong(response, "timestamp", 0L));
			JSONArray listArray = JsonUtil.getJSONArray(response, "list");
			mPriceUnit = JsonUtil.getString(response, "price_unit");
			mDistanceUnit = JsonUtil.getString(response, "distance_unit");

			if (null != listArray) {
				int len = listArray.length();
				for (int i = 0; i < len; i++) {
					JSONObject data = JsonUtil.getJSONObject(listArray, i);
					// Entries without a value key are dropped entirely.
					if (data.has("value")) {
						JSONArray valueArray = JsonUtil.getJSONArray(data, "value");
						JSONObject valueJson = JsonUtil.getJSONObject(valueArray, 0);
						// A null first value skips this entry, and parsing goes on with the next
						// one.
						if(valueJson == null){
							continue;
						}

						// The first element decides the kind for the whole array. With priceid,
						// every element becomes a price filter; with activityid, every element
						// becomes a coupon filter. Otherwise the entire entry, not only its
						// values, becomes one root-level SearchFilter, so a value array of three
						// general items still yields a single SearchFilter.
						if (valueJson.has("priceid")) {
							for (int j = 0; j < valueArray.length(); j++) {
								SearchPriceFilter filter = new SearchPriceFilter(JsonUtil.getJSONObject(valueArray, j));
								mPriceFilterList.add(filter);
							}
						}else if (valueJson.has("activityid")) {
							for (int j = 0; j < valueArray.length(); j++) {
								SearchCouponFilter filter = new SearchCouponFilter(JsonUtil.getJSONObject(valueArray, j));
								mCouponFilterList.add(filter);
							}
						}else {
							SearchFilter filter = new SearchFilter(data, SearchFilter.LEVEL_ROOT);
							mFilterList.add(filter);
						}
					}	//end if data.has("value")
				}
			}
		}
	}

	public List<SearchFilter> getmFilterList() {
		return mFilterList;
	}

	/**
	 * Invalid JSON or a ProtocolException is printed, and the lists keep whatever they already
	 * held.
	 */
	public void parseCacheJsonData(String cache) {
		// 缓存为空时不解析
		if (!StringUtil.isEmpty(cache)) {
			try {
				this.parseJsonData(new JSONObject(cache));
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (ProtocolException e) {
				e.printStackTrace();
			}
		}
	}

	public String getmDistanceUnit() {
		return mDistanceUnit;
	}

	public void setmDistanceUnit(String mDistanceUnit) {
		this.mDistanceUnit = mDistanceUnit;
	}

	public long getmTimeStamp() {
		return mTimeStamp;
	}

	public void setmTimeStamp(long mTimeStamp) {
		this.mTimeStamp = mTimeStamp;
	}

	public List<SearchPriceFilter> getmPriceFilterList() {
		return mPriceFilterList;
	}

	public List<SearchCouponFilter> getmCouponFilterList() {
		return mCouponFilterList;
	}
}
