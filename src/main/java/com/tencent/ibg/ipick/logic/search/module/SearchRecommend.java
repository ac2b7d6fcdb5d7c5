/*
 * Holds one search recommendation entry, made of an icon URL, a title and an action string read
 * from a JSON object, and exposes it to the data-view layer as a DataViewItem.
 */
package com.tencent.ibg.ipick.logic.search.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import org.json.JSONObject;

public class SearchRecommend implements DataViewItem {

    protected String mIconUrl;
    protected String mTitle;
    protected String mAction;

    public SearchRecommend() {
    }

    /**
     * Each value is read with JsonUtil.getString under its lowercase key ("iconurl", "title",
     * "action") and stored through its setter.
     */
    public SearchRecommend(JSONObject obj) {
        setmIconUrl(JsonUtil.getString(obj, "iconurl"));
        setmTitle(JsonUtil.getString(obj, "title"));
        setmAction(JsonUtil.getString(obj, "action"));
    }

    public String getmIconUrl() {
        return mIconUrl;
    }

    public void setmIconUrl(String mIconUrl) {
        this.mIconUrl = mIconUrl;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmAction() {
        return mAction;
    }

    public void setmAction(String mAction) {
        this.mAction = mAction;
    }

    /**
     * Both type ids here are a fixed 0 instead of a DataViewFactory constant as in the sibling
     * items, so anything keyed on these ids sees 0 for this item.
     */
    @Override
    public int getDataType() {
        return 0;
    }

    @Override
    public int getShowType() {
        return 0;
    }
}
