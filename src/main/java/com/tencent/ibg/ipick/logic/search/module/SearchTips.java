/*
 * Base model for one search suggestion row parsed from JSON. Subclasses call this constructor
 * first and then read their own extra keys from the same object. The highlight text and tag list
 * are never parsed here and are only filled through their setters. The class does not implement
 * DataViewItem itself; each subclass adds that.
 */
package com.tencent.ibg.ipick.logic.search.module;

import com.tencent.ibg.common.JsonUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class SearchTips {

    protected String mIconUrl;
    protected String mTitle;
    /**
     * Protected so subclasses can assign it directly, as SearchTipsBottom does in its no-arg
     * constructor.
     */
    protected int mType;
    protected ArrayList<String> mTagList;

    protected int mIconType;
    protected boolean mIsHideNum;
    protected boolean mIsShowSubTitle;
    protected String mSubTitle;
    protected String mHighLight;
    protected String mTrackInfo;
    protected String mAction;

    public SearchTips() {
    }

    /**
     * The defaults differ by key. "type" falls back to 0, "show_subtitle" to false, and
     * "subtitle", "action" and "track_info" to the empty string. "icontype", "title", "iconurl"
     * and "hide_num" use JsonUtil's forms without a default.
     */
    public SearchTips(JSONObject obj) {
        mIconType = JsonUtil.getInt(obj, "icontype");
        mTitle = JsonUtil.getString(obj, "title");
        mType = JsonUtil.getInt(obj, "type", 0);
        mIconUrl = JsonUtil.getString(obj, "iconurl");
        mIsHideNum = JsonUtil.getBoolean2(obj,"hide_num");

        mIsShowSubTitle = JsonUtil.getBoolean(obj, "show_subtitle", false);
        mSubTitle = JsonUtil.getString(obj, "subtitle", "");
        mAction = JsonUtil.getString(obj, "action", "");
        mTrackInfo = JsonUtil.getString(obj, "track_info", "");
    }

    public String getmIconUrl() {
        return mIconUrl;
    }

    public int getmIconType() {
        return mIconType;
    }

    public String getmTitle() {
        return mTitle;
    }

    public int getmType() {
        return mType;
    }

    public boolean isHideNum() {
        return mIsHideNum;
    }

    public boolean isShowSubTitle() {
        return mIsShowSubTitle;
    }

    public String getmSubTitle() {
        return mSubTitle;
    }

    public String getmHighLight() {
        return mHighLight;
    }

    public void setmHighLight(String mHighLight) {
        this.mHighLight = mHighLight;
    }

    public ArrayList<String> getmTagList() {
        return mTagList;
    }

    public String getmAction() {
        return mAction;
    }

    public void setmAction(String mAction) {
        this.mAction = mAction;
    }


    public void setmTagList(ArrayList<String> mTagList) {
        this.mTagList = mTagList;
    }

    public String getmTrackInfo() {
        return mTrackInfo;
    }

    public void setmTrackInfo(String mTrackInfo) {
        this.mTrackInfo = mTrackInfo;
    }
}
