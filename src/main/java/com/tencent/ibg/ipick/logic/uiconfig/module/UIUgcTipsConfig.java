/*
 * Collects four lists of tip strings from the "tips" JSON object. They are keyed
 * "restaurantdetail", "feedstab", "restaurantdetailphoto" and "myzone". The lists are created when
 * the fields are declared, and the constructor then appends each array's strings in order.
 */
package com.tencent.ibg.ipick.logic.uiconfig.module;

import com.tencent.ibg.common.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UIUgcTipsConfig {
    
    /**
     * Creating the lists at the field declarations means the getters never return null for an
     * instance that finished constructing.
     */
    protected ArrayList<String> mRestDetailTips = new ArrayList<String>();
    protected ArrayList<String> mFeedsTabTips = new ArrayList<String>();
    protected ArrayList<String> mRestDetailPhotoTips = new ArrayList<String>();
    protected ArrayList<String> mMyZoneTips = new ArrayList<String>();
    
    public UIUgcTipsConfig(JSONObject jobj) {
        
        JSONObject tipsObj = JsonUtil.getJSONObject(jobj, "tips");
        
        // Each block reads one named array and appends every element, so duplicate tips are kept
        // and order follows the JSON.
        JSONArray restDetailTipsArray = JsonUtil.getJSONArray(tipsObj, "restaurantdetail");
        for(int i=0;i<restDetailTipsArray.length();i++){
            mRestDetailTips.add(JsonUtil.getString(restDetailTipsArray, i));
        }
        
        JSONArray feedsTabTipsArray = JsonUtil.getJSONArray(tipsObj, "feedstab");
        for(int i=0;i<feedsTabTipsArray.length();i++){
            mFeedsTabTips.add(JsonUtil.getString(feedsTabTipsArray, i));
        }
        
        JSONArray restDetailPhotoTipsArray = JsonUtil.getJSONArray(tipsObj, "restaurantdetailphoto");
        for(int i=0;i<restDetailPhotoTipsArray.length();i++){
            mRestDetailPhotoTips.add(JsonUtil.getString(restDetailPhotoTipsArray, i));
        }
        
        JSONArray myZoneTipsArray = JsonUtil.getJSONArray(tipsObj, "myzone");
        for(int i=0;i<myZoneTipsArray.length();i++){
            mMyZoneTips.add(JsonUtil.getString(myZoneTipsArray, i));
        }
        
	}

    /**
     * The getters return the live lists, so changes made by a caller alter this config's stored
     * tips.
     */
    public ArrayList<String> getmRestDetailTips() {
        return mRestDetailTips;
    }

    public ArrayList<String> getmFeedsTabTips() {
        return mFeedsTabTips;
    }

    public ArrayList<String> getmRestDetailPhotoTips() {
        return mRestDetailPhotoTips;
    }

    public ArrayList<String> getmMyZoneTips() {
        return mMyZoneTips;
    }

}
