/*
 * Builds a RegionChooseInfo from the response: the current city id, the show-more flag and two
 * country arrays, with list going into the current-country list and morelist into the more-country
 * list.
 */
package com.tencent.ibg.ipick.logic.region.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.region.database.module.RegionChooseInfo;
import com.tencent.ibg.ipick.logic.region.database.module.RegionCountry;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegionLocationInfoResponse extends BaseAppResponse {
    protected RegionChooseInfo mRegionChooseInfo;

    @Override
    protected void parseJsonData(JSONObject jsonObject) {
        // A new RegionChooseInfo is made on each parse, so results from an earlier parse are
        // dropped rather than merged.
        mRegionChooseInfo = new RegionChooseInfo();
        mRegionChooseInfo.setmCurrentCityId(JsonUtil.getString(jsonObject, "currentcity"));
        // showmore counts as false when the key is absent.
        mRegionChooseInfo.setmShowMore(JsonUtil.getBoolean(jsonObject, "showmore", false));

        JSONArray currentArray = JsonUtil.getJSONArray(jsonObject, "list");

        if (currentArray != null) {
            for (int i = 0; i < currentArray.length(); i++) {
                JSONObject countryJson = JsonUtil.getJSONObject(currentArray,i);
                RegionCountry country = new RegionCountry(countryJson);
                // Adds to the list RegionChooseInfo created at construction; the first country
                // added here is what getmCurrentCountry will return.
                mRegionChooseInfo.getmCurrentCountryList().add(country);
            }
        }

        // morelist is read independently of list; either may be missing, which leaves its list
        // empty.
        JSONArray moreCountryArray = JsonUtil.getJSONArray(jsonObject, "morelist");

        if (moreCountryArray != null) {
            for (int i = 0; i < moreCountryArray.length(); i++) {
                JSONObject countryJson = JsonUtil.getJSONObject(moreCountryArray, i);
                RegionCountry country = new RegionCountry(countryJson);
                mRegionChooseInfo.getmMoreCountryList().add(country);
            }
        }
    }

    public RegionChooseInfo getmRegionChooseInfo() {
        return mRegionChooseInfo;
    }

    public void setmRegionChooseInfo(RegionChooseInfo mRegionChooseInfo) {
        this.mRegionChooseInfo = mRegionChooseInfo;
    }
}
