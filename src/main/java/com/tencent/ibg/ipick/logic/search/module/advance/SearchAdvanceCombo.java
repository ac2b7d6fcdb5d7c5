/*
 * Holds every filter option of one search screen, parsed in a single pass from the response data
 * object. The constructor reads the scalar fields, then walks eight arrays in a fixed order and
 * turns each element into its filter type. The lists are built once and handed out by the getters.
 * The whole graph is Serializable, so a combo can be stored and read back later.
 */
package com.tencent.ibg.ipick.logic.search.module.advance;

import com.tencent.ibg.common.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The filter options of one search screen (advanced search, filter bar, nearby, frequent areas),
 * as sent in the data of the Search*FilterResponse. Each list is empty, never null, when its key is
 * missing.
 */
public class SearchAdvanceCombo implements Serializable {

    /**
     * Keep this value fixed so that combos serialized earlier still deserialize after the class
     * changes.
     */
    private static final long serialVersionUID = 5092372285403714641L;

    /**
     * This is read from "timestamp" and is 0 when the object comes from the no-arg constructor.
     */
    protected long mTimeStamp;
    /**
     * This is read from "uselandmark"; it stays false for a default-built combo.
     */
    protected boolean mUseLandMark;
    protected String mDistTipsString;
    protected String mFoodTipsString;
    /**
     * The lists are created at declaration, so the no-arg constructor also yields empty, non-null
     * lists.
     */
    protected ArrayList<SearchAreaFilter> mSearchAreaFilterList = new ArrayList<SearchAreaFilter>();
    protected ArrayList<SearchCuisineFilter> mSearchCuisineFilterList = new ArrayList<SearchCuisineFilter>();
    protected ArrayList<SearchFoodFilter> mSearchFoodFilterList = new ArrayList<SearchFoodFilter>();
    protected ArrayList<SearchPriceFilter> mSearchPriceFilterList = new ArrayList<SearchPriceFilter>();
    protected ArrayList<SearchRangeFilter> mSearchRangeFilterList = new ArrayList<SearchRangeFilter>();
    protected ArrayList<SearchCouponFilter> mSearchCouponFilterList = new ArrayList<SearchCouponFilter>();
    protected ArrayList<SearchHighlightFilter> mSearchHighlightFilterList = new ArrayList<SearchHighlightFilter>();
    protected ArrayList<SearchRealTagFilter> mSearchRealTagFilterList = new ArrayList<SearchRealTagFilter>();

    /**
     * This builds an empty combo: strings are null, the timestamp is 0, the flag is false, and all
     * eight lists are empty.
     */
    public SearchAdvanceCombo() {
    }

    public SearchAdvanceCombo(JSONObject data) {
        mTimeStamp = JsonUtil.getLong(data, "timestamp");
        mUseLandMark = JsonUtil.getBoolean(data, "uselandmark");
        mDistTipsString = JsonUtil.getString(data, "disttips");
        mFoodTipsString = JsonUtil.getString(data, "foodtips");

        // Each array element becomes one filter, in array order. The same local array variable is
        // reused for every key that follows.
        JSONArray array = JsonUtil.getJSONArray(data, "arealist");
        for (int i = 0; i < array.length(); i++) {
            mSearchAreaFilterList.add(new SearchAreaFilter(JsonUtil.getJSONObject(array, i)));
        }
        array = JsonUtil.getJSONArray(data, "cuisinelist");
        for (int i = 0; i < array.length(); i++) {
            mSearchCuisineFilterList.add(new SearchCuisineFilter(JsonUtil.getJSONObject(array, i)));
        }
        array = JsonUtil.getJSONArray(data, "foodlist");
        for (int i = 0; i < array.length(); i++) {
            mSearchFoodFilterList.add(new SearchFoodFilter(JsonUtil.getJSONObject(array, i)));
        }
        array = JsonUtil.getJSONArray(data, "pricelist");
        for (int i = 0; i < array.length(); i++) {
            mSearchPriceFilterList.add(new SearchPriceFilter(JsonUtil.getJSONObject(array, i)));
        }
        array = JsonUtil.getJSONArray(data, "rangelist");
        for (int i = 0; i < array.length(); i++) {
            mSearchRangeFilterList.add(new SearchRangeFilter(JsonUtil.getJSONObject(array, i)));
        }
        // The JSON key names do not match the field names here. "activitylist" fills the coupon
        // filters.
        array = JsonUtil.getJSONArray(data, "activitylist");
        for (int i = 0; i < array.length(); i++) {
            mSearchCouponFilterList.add(new SearchCouponFilter(JsonUtil.getJSONObject(array, i)));
        }
        // "taglist" fills the highlight filters, while "realtaglist" below fills the real-tag
        // filters; mixing them up would swap two filter rows.
        array = JsonUtil.getJSONArray(data, "taglist");
        for (int i = 0; i < array.length(); i++) {
            mSearchHighlightFilterList.add(new SearchHighlightFilter(JsonUtil.getJSONObject(array, i)));
        }
        array = JsonUtil.getJSONArray(data, "realtaglist");
        for (int i = 0; i < array.length(); i++) {
            mSearchRealTagFilterList.add(new SearchRealTagFilter(JsonUtil.getJSONObject(array, i)));
        }
    }

    public long getmTimeStamp() {
        return mTimeStamp;
    }

    public boolean isUseLandMark() {
        return mUseLandMark;
    }

    public String getmDistTipsString() {
        return mDistTipsString;
    }

    public String getmFoodTipsString() {
        return mFoodTipsString;
    }

    /**
     * The getters return the live lists, not copies, so a caller that adds to or clears one
     * changes this combo. That change carries into any later serialization.
     */
    public ArrayList<SearchAreaFilter> getmSearchAreaFilterList() {
        return mSearchAreaFilterList;
    }

    public ArrayList<SearchCuisineFilter> getmSearchCuisineFilterList() {
        return mSearchCuisineFilterList;
    }

    public ArrayList<SearchFoodFilter> getmSearchFoodFilterList() {
        return mSearchFoodFilterList;
    }

    public ArrayList<SearchPriceFilter> getmSearchPriceFilterList() {
        return mSearchPriceFilterList;
    }

    public ArrayList<SearchRangeFilter> getmSearchRangeFilterList() {
        return mSearchRangeFilterList;
    }

    public ArrayList<SearchCouponFilter> getmSearchCouponFilterList() {
        return mSearchCouponFilterList;
    }

    public ArrayList<SearchHighlightFilter> getmSearchHighlightFilterList() {
        return mSearchHighlightFilterList;
    }

    public ArrayList<SearchRealTagFilter> getmSearchRealTagFilterList() {
        return mSearchRealTagFilterList;
    }
}
