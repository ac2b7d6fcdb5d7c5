/*
 * Parses a filter reply into a timestamp and a SearchAdvanceCombo. parseJsonData handles a live
 * JSONObject, and parseCacheJsonData turns a cached string into a JSONObject before handing it to
 * the same method.
 */
package com.tencent.ibg.ipick.logic.search.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.commonlogic.exception.ProtocolException;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchAdvanceCombo;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchFreqareaFilterResponse extends BaseAppResponse{
	private SearchAdvanceCombo mSearchAdvanceCombo;
	private long timestamp;
	
	@Override
	public  void parseJsonData(JSONObject data){
		this.timestamp = JsonUtil.getLong(data, "timestamp");
		// The combo is built from the full data object, including the timestamp key, and replaces
		// any earlier combo.
		this.mSearchAdvanceCombo = new SearchAdvanceCombo(data);
	}
	
	/**
	 * An empty or malformed cache string fails before parseJsonData runs, so the fields stay
	 * unchanged. Both that error and a ProtocolException are printed and swallowed.
	 */
	public void parseCacheJsonData(String cache) {
		try {
			this.parseJsonData(new JSONObject(cache));
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ProtocolException e) {
			e.printStackTrace();
		}
	}

	public SearchAdvanceCombo getmSearchAdvanceCombo() {
		return mSearchAdvanceCombo;
	}

	public void setmSearchAdvanceCombo(SearchAdvanceCombo mSearchAdvanceCombo) {
		this.mSearchAdvanceCombo = mSearchAdvanceCombo;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
}
