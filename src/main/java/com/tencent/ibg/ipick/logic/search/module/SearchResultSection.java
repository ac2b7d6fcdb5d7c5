/*
 * Parses a search-result section header from JSON (id, title, description, description URL, icon
 * URL and action) and presents it as a DataViewItem with data type SEARCH_RESULT_SECTION and the
 * default show type. Every field is a plain string with a getter and a setter, so callers can
 * overwrite parsed values after construction.
 */
package com.tencent.ibg.ipick.logic.search.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import org.json.JSONObject;

public class SearchResultSection implements DataViewItem {
    protected String mId;
    protected String mTitle;
    protected String mDesc;
    protected String mDescUrl;
    protected String mIConUrl;
    protected String mAction;

    /**
     * The JSON keys use underscores ("desc_url", "icon_url") while the fields are camel-cased. The
     * icon field keeps its mIConUrl spelling, so its accessors are getmIConUrl and setmIConUrl.
     */
    public SearchResultSection(JSONObject obj) {
        setmId(JsonUtil.getString(obj, "id"));
        setmTitle(JsonUtil.getString(obj, "title"));
        setmDesc(JsonUtil.getString(obj, "desc"));
        setmDescUrl(JsonUtil.getString(obj, "desc_url"));
        setmIConUrl(JsonUtil.getString(obj, "icon_url"));
        setmAction(JsonUtil.getString(obj, "action"));
    }

    /**
     * Uses the enum's value() rather than a literal, keeping this id in step with
     * DataItemDataType.
     */
    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.SEARCH_RESULT_SECTION.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmDesc() {
        return mDesc;
    }

    public void setmDesc(String mDesc) {
        this.mDesc = mDesc;
    }

    public String getmDescUrl() {
        return mDescUrl;
    }

    public void setmDescUrl(String mDescUrl) {
        this.mDescUrl = mDescUrl;
    }

    public String getmIConUrl() {
        return mIConUrl;
    }

    public void setmIConUrl(String mIConUrl) {
        this.mIConUrl = mIConUrl;
    }

    public String getmAction() {
        return mAction;
    }

    public void setmAction(String mAction) {
        this.mAction = mAction;
    }
}
