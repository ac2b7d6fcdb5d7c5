/*
 * Describes one review input section: which input kinds it shows, which must be filled, and limits
 * and a tip for text. Type strings from the JSON lists are mapped to the UIReviewTypeConfig enum
 * through getType. The enum also covers horizontal lines. Instances come either from JSON or from
 * the explicit min, max and tips constructor.
 */
package com.tencent.ibg.ipick.logic.uiconfig.module;

import com.tencent.ibg.common.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UIReviewInputConfig {
    
    public enum UIReviewTypeConfig {
        /**
         * UN_KNOW is the result for any string that getType does not recognise.
         */
        RATING,TEXT,PHOTO,LINE,UN_KNOW
    }
    
    public static final String STRING_REVIEW_TYPE_RATING = "rating";
    public static final String STRING_REVIEW_TYPE_TEXT = "text";
    public static final String STRING_REVIEW_TYPE_PHOTO = "photo";
    public static final String STRING_REVIEW_TYPE_LINE = "line";
 
    /**
     * Entries keep the config's order and duplicates, including UN_KNOW values for unrecognised
     * strings.
     */
    public ArrayList<UIReviewTypeConfig> mInputList;
    public ArrayList<UIReviewTypeConfig> mMustFillList;
    
    public int mMinTextLimit;
    public int mMaxTextLimit;
    public String mTipsString; 
    
    /**
     * This constructor does not create mInputList or mMustFillList, so both stay null.
     */
    public UIReviewInputConfig(int min, int max, String tips) {
        this.mMinTextLimit = min;
        this.mMaxTextLimit = max;
        this.mTipsString = tips;
    }
    
    public UIReviewInputConfig(JSONObject jobj){
        JSONArray uiconfiglist = JsonUtil.getJSONArray(jobj, "uiconfig");
        
        // The list is created before the null check, so after JSON parsing it is empty rather than
        // null when "uiconfig" is missing.
        mInputList = new ArrayList<UIReviewInputConfig.UIReviewTypeConfig>();
        if(uiconfiglist != null){
            for(int i = 0 ; i< uiconfiglist.length();i++){
                String tempTypeString = JsonUtil.getString(uiconfiglist, i);
                // For example, ["rating","video","text"] becomes [RATING, UN_KNOW, TEXT].
                UIReviewTypeConfig tempType = getType(tempTypeString);
                mInputList.add(tempType);
            }
        }
        
        JSONArray mustFillArray = JsonUtil.getJSONArray(jobj, "mustfill");
        // No check ties textlimitmin to textlimitmax; the values are stored as JsonUtil returns
        // them.
        mTipsString = JsonUtil.getString(jobj, "texttips");
        mMaxTextLimit = JsonUtil.getInt(jobj, "textlimitmax");
        mMinTextLimit = JsonUtil.getInt(jobj, "textlimitmin");
        
        // As with mInputList, this list is non-null even when "mustfill" is absent.
        mMustFillList = new ArrayList<UIReviewInputConfig.UIReviewTypeConfig>();
        if(mustFillArray != null){
            for(int i = 0 ; i < mustFillArray.length();i++){
                
                String tempTypeString = JsonUtil.getString(mustFillArray, i);
                UIReviewTypeConfig tempType = getType(tempTypeString);
                
                mMustFillList.add(tempType);
            }
        }
        
    }
    
    /**
     * Matching is exact and case-sensitive, so "Rating" maps to UN_KNOW. A null srcType also gives
     * UN_KNOW, because equals is called on the constant.
     */
    private UIReviewTypeConfig getType(String srcType) {
        UIReviewTypeConfig targetType = UIReviewTypeConfig.UN_KNOW;
        if (STRING_REVIEW_TYPE_RATING.equals(srcType)) {
            targetType = UIReviewTypeConfig.RATING;
        } else if (STRING_REVIEW_TYPE_PHOTO.equals(srcType)) {
            targetType = UIReviewTypeConfig.PHOTO;
        } else if (STRING_REVIEW_TYPE_TEXT.equals(srcType)) {
            targetType = UIReviewTypeConfig.TEXT;
        } else if (STRING_REVIEW_TYPE_LINE.equals(srcType)) {
            targetType = UIReviewTypeConfig.LINE;
        }
        return targetType;
    }

    ////////// get and set ////////////
    
    public int getmMinTextLimit() {
        return mMinTextLimit;
    }

    public void setmMinTextLimit(int mMinTextLimit) {
        this.mMinTextLimit = mMinTextLimit;
    }

    public int getmMaxTextLimit() {
        return mMaxTextLimit;
    }

    public void setmMaxTextLimit(int mMaxTextLimit) {
        this.mMaxTextLimit = mMaxTextLimit;
    }

    public String getmTipsString() {
        return mTipsString;
    }

    public void setmTipsString(String mTipsString) {
        this.mTipsString = mTipsString;
    }

    public ArrayList<UIReviewTypeConfig> getmInputList() {
        return mInputList;
    }

    public void setmInputList(ArrayList<UIReviewTypeConfig> mInputList) {
        this.mInputList = mInputList;
    }

    public ArrayList<UIReviewTypeConfig> getmMustFillList() {
        return mMustFillList;
    }

    public void setmMustFillList(ArrayList<UIReviewTypeConfig> mMustFillList) {
        this.mMustFillList = mMustFillList;
    }
        
       
    
}
