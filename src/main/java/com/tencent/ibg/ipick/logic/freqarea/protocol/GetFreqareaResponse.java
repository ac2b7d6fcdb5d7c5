/*
 * Parses the frequent-area settings: every selectable area filter, the ids already selected, the
 * current location and the maximum number of areas. FreqareaManager passes these four values to
 * onFreqareaLoaded in that shape.
 */
package com.tencent.ibg.ipick.logic.freqarea.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchAreaFilter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetFreqareaResponse extends BaseAppResponse {
    /**
     * Starts empty, so getmAreaFilters never returns null, even when arealist has no entries.
     */
    ArrayList<SearchAreaFilter> mAreaFilters = new ArrayList<SearchAreaFilter>();
    SearchAreaFilter mCurrentLocation;// 当前地区
    String[] mSelectIdList;// 已选地区Id列表
    int mLimitNum;// 最大关注地区数

    @Override
    protected void parseJsonData(JSONObject inJsonData) {

        JSONArray areaList = JsonUtil.getJSONArray(inJsonData, "arealist");

        for (int i = 0; i < areaList.length(); ++i) {
            SearchAreaFilter areaFilter = new SearchAreaFilter(JsonUtil.getJSONObject(areaList, i));
            mAreaFilters.add(areaFilter);
        }

        // mSelectIdList is allocated only for a non-empty selectedlist. With no selection it is
        // null, not a zero-length array.
        JSONArray selectedIdList = JsonUtil.getJSONArray(inJsonData, "selectedlist");
        if (selectedIdList.length() > 0) {
            mSelectIdList = new String[selectedIdList.length()];
            for (int i = 0; i < selectedIdList.length(); ++i) {
                // Each id is kept in the order the server listed it.
                mSelectIdList[i] = JsonUtil.getString(selectedIdList, i);
            }
        }

        // mCurrentLocation stays null when locationareainfo is missing or JSON null.
        if (inJsonData.has("locationareainfo") && !inJsonData.isNull("locationareainfo"))  {
            mCurrentLocation = new SearchAreaFilter(JsonUtil.getJSONObject(inJsonData, "locationareainfo"));
        }

        mLimitNum = JsonUtil.getInt(inJsonData, "limitnum");
    }

    public ArrayList<SearchAreaFilter> getmAreaFilters() {
        return mAreaFilters;
    }

    public SearchAreaFilter getmCurrentLocation() {
        return mCurrentLocation;
    }

    public String[] getmSelectIdList() {
        return mSelectIdList;
    }

    public int getmLimitNum() {
        return mLimitNum;
    }
}
