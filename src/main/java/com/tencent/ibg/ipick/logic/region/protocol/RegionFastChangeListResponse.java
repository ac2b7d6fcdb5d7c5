/*
 * Parses a response whose list array holds cities, turning each element into a RegionCity in array
 * order.
 */
package com.tencent.ibg.ipick.logic.region.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.region.database.module.RegionCity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegionFastChangeListResponse extends BaseAppResponse {
    protected List<RegionCity> mCityList;

    @Override
    protected void parseJsonData(JSONObject jsonObject) {
        JSONArray cityList = JsonUtil.getJSONArray(jsonObject, "list");

        // The list is created only when the key is present, so getmCityList returns null, not an
        // empty list, when the response has no list array.
        if (cityList != null) {
            mCityList = new ArrayList<RegionCity>();
            for (int i = 0; i < cityList.length(); i++) {
                JSONObject cityJason = JsonUtil.getJSONObject(cityList, i);
                RegionCity regionCity = new RegionCity(cityJason);
                mCityList.add(regionCity);
            }
        }
    }

    public List<RegionCity> getmCityList() {
        return mCityList;
    }
}
