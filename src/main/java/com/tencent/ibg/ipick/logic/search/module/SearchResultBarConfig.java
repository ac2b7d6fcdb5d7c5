/*
 * Parses a search-result bar configuration: a "timestamp" plus a "list" array whose entries each
 * become a SearchResultBarUIConfig. Each of those wraps a SearchResultButtonConfig built from its
 * "info" object and a map from channel id to boolean. The inner classes are not static, so every
 * UI config and button config belongs to the enclosing SearchResultBarConfig instance that created
 * it. The no-arg constructor leaves an empty list and a zero timestamp for callers that fill them
 * through the setters.
 */
package com.tencent.ibg.ipick.logic.search.module;

import com.tencent.ibg.common.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchResultBarConfig {

    /**
     * Starts as an empty list, so getBarUIConfigs returns a usable list unless setBarUIConfigs
     * replaces it.
     */
    ArrayList<SearchResultBarUIConfig> barUIConfigs = new ArrayList<SearchResultBarUIConfig>();
    long timeStamp;

    public SearchResultBarConfig() {

    }

    public SearchResultBarConfig(JSONObject obj){
        JSONArray array = JsonUtil.getJSONArray(obj, "list");
        timeStamp = JsonUtil.getLong2(obj, "timestamp");


        // Entries are converted in array order, so list positions match the JSON: a three-element
        // "list" yields configs at indexes 0, 1 and 2.
        for(int i=0; i<array.length() ; i++) {
            barUIConfigs.add(new SearchResultBarUIConfig(JsonUtil.getJSONObject(array, i)));
        }
    }

    public ArrayList<SearchResultBarUIConfig> getBarUIConfigs() {
        return barUIConfigs;
    }

    public void setBarUIConfigs(ArrayList<SearchResultBarUIConfig> barUIConfigs) {
        this.barUIConfigs = barUIConfigs;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public class SearchResultBarUIConfig {

        /**
         * Builds one bar entry: "type" and "show_for_others" give the type and default status,
         * "info" becomes the button config, and every key of "show_for_channdids" is copied into
         * the channel map with its boolean. The button config and map are created empty first, so
         * both are non-null before parsing continues.
         */
        public SearchResultBarUIConfig(JSONObject obj){
            this.mSearchResultButtonInfo = new SearchResultButtonConfig();
            this.mChannelIdMap = new HashMap<String, Boolean>();
            this.mType = JsonUtil.getString(obj, "type");
            this.mDefaultStatue = JsonUtil.getBoolean(obj,"show_for_others");


            this.mType = JsonUtil.getString(obj,"type");

            this.mSearchResultButtonInfo = new SearchResultButtonConfig(JsonUtil.getJSONObject(obj, "info"));
            JSONObject channelIdsObject = JsonUtil.getJSONObject(obj,"show_for_channdids");
            // Each key is stored with getBoolean2 of its value, so {"a":true,"b":false} gives
            // a→true and b→false; the HashMap keeps no key order.
            Iterator<String> iterator = channelIdsObject.keys();
            while(iterator.hasNext()) {
                String key = iterator.next();
                boolean value = JsonUtil.getBoolean2(channelIdsObject, key);
                mChannelIdMap.put(key,value);
            }
        }

        /**
         * Never read from JSON; it starts false and changes only through setIsChecked.
         */
        boolean isChecked;

        public boolean isChecked() {
            return isChecked;
        }

        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        String mType;

        public String getmType() {
            return mType;
        }

        public void setmType(String mType) {
            this.mType = mType;
        }

        SearchResultButtonConfig mSearchResultButtonInfo;

        public SearchResultButtonConfig getmSearchResultButtonInfo() {
            return mSearchResultButtonInfo;
        }

        public void setmSearchResultButtonInfo(SearchResultButtonConfig mSearchResultButtonInfo) {
            this.mSearchResultButtonInfo = mSearchResultButtonInfo;
        }


        HashMap<String, Boolean> mChannelIdMap;

        public HashMap<String, Boolean> getmChannelIdMap() {
            return mChannelIdMap;
        }

        public void setmChannelIdMap(HashMap<String, Boolean> mChannelIdMap) {
            this.mChannelIdMap = mChannelIdMap;
        }

        boolean mDefaultStatue;

        public boolean ismDefaultStatue() {
            return mDefaultStatue;
        }

        public void setmDefaultStatue(boolean mDefaultStatue) {
            this.mDefaultStatue = mDefaultStatue;
        }
    }

    public class SearchResultButtonConfig {

        /**
         * Leaves every field at its default (null strings, 0 ratio); the UI config holds one of
         * these before the "info" object is parsed.
         */
        public SearchResultButtonConfig() {
        }

        /**
         * "ratio" is read as a double and narrowed to float, so 1.5 stays 1.5 but digits past
         * float precision are dropped.
         */
        public SearchResultButtonConfig(JSONObject obj) {
            mTagId = JsonUtil.getString(obj, "tagid");
            mNormalIconUrl = JsonUtil.getString(obj, "normal_iconurl");
            mSelectedIconUrl = JsonUtil.getString(obj, "selected_iconurl");
            mRatio = (float)JsonUtil.getDouble(obj, "ratio");

        }

        String mTagId;

        public String getmTagId() {
            return mTagId;
        }

        String mNormalIconUrl;

        public String getmNormalIconUrl() {
            return mNormalIconUrl;
        }

        String mSelectedIconUrl;

        public String getmSelectedIconUrl() {
            return mSelectedIconUrl;
        }

        float mRatio;

        public float getmRatio() {
            return mRatio;
        }
    }
}
