/*
 * Parses the full region list: a timestamp plus one RegionCountry per element of the list array,
 * each carrying its nested cities and languages.
 */
package com.tencent.ibg.ipick.logic.region.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.region.database.module.RegionCountry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegionListResponse extends BaseAppResponse {
    // The timestamp of this region info.
    protected long  mTimestamp;

    /**
     * Created at declaration, so a response without a list array yields an empty list; a second
     * parse call would append to the entries already there.
     */
    protected List<RegionCountry> mRegionCountryList = new ArrayList<RegionCountry>();

    @Override
    protected void parseJsonData(JSONObject jsonObject) {
        // A missing timestamp key yields the default of 0 passed here.
        mTimestamp = JsonUtil.getLong(jsonObject, "timestamp", 0L);
        JSONArray countryArray = JsonUtil.getJSONArray(jsonObject, "list");

        if (countryArray != null) {
            for (int i = 0; i < countryArray.length(); i++) {
                JSONObject oneJson = JsonUtil.getJSONObject(countryArray,i);
                RegionCountry regionCountry = new RegionCountry(oneJson);
                mRegionCountryList.add(regionCountry);
            }
        }
    }

    public List<RegionCountry> getmRegionCountryList() {
        return mRegionCountryList;
    }

    public long getmTimestamp() {
        return mTimestamp;
    }

}
