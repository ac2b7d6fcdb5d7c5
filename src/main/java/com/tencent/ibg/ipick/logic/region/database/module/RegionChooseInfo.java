/*
 * Holds the result of a region lookup: the current city id, a flag for showing more, and two
 * country lists, the current ones and the extra ones, which callers fill in place through the list
 * getters.
 */
package com.tencent.ibg.ipick.logic.region.database.module;

import java.util.ArrayList;
import java.util.List;

public class RegionChooseInfo {
    protected String mCurrentCityId;

    protected boolean mShowMore;
    protected List<RegionCountry> mCurrentCountryList = new ArrayList<RegionCountry>();
    protected List<RegionCountry> mMoreCountryList = new ArrayList<RegionCountry>();
    protected RegionCountry mCurrentCountry;

    public boolean ismShowMore() {
        return mShowMore;
    }

    public void setmShowMore(boolean mShowMore) {
        this.mShowMore = mShowMore;
    }

    public List<RegionCountry> getmCurrentCountryList() {
        return mCurrentCountryList;
    }

    public void setmCurrentCountryList(List<RegionCountry> mCurrentCountryList) {
        this.mCurrentCountryList = mCurrentCountryList;
    }

    public List<RegionCountry> getmMoreCountryList() {
        return mMoreCountryList;
    }

    public void setmMoreCountryList(List<RegionCountry> mMoreCountryList) {
        this.mMoreCountryList = mMoreCountryList;
    }

    public String getmCurrentCityId() {
        return mCurrentCityId;
    }

    public void setmCurrentCityId(String mCurrentCityId) {
        this.mCurrentCityId = mCurrentCityId;
    }

    /**
     * Prefers the first entry of the current-country list and falls back to the value given to
     * setmCurrentCountry only when that list is null or empty, so that setter has no visible
     * effect while the list has entries.
     */
    public RegionCountry getmCurrentCountry() {
        if (this.mCurrentCountryList != null && this.mCurrentCountryList.size() > 0) {
            return this.mCurrentCountryList.get(0);
        }
        return mCurrentCountry;
    }

    public void setmCurrentCountry(RegionCountry mCurrentCountry) {
        this.mCurrentCountry = mCurrentCountry;
    }
}
