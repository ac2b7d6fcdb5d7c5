/*
 * Parses one search-result button (id, icon, button title, action) from JSON and exposes it as a
 * DataViewItem with the SEARCH_RESULT_BUTTON data type and the default show type.
 */
package com.tencent.ibg.ipick.logic.search.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import org.json.JSONObject;

public class SearchResultButton implements DataViewItem {
    protected String mId;
    protected String mIconUrl;
    protected String mButtonTitle ;
    protected String mAction;

    /**
     * The keys differ from the field names: the icon comes from "icon" and the title from
     * "buttontitle"; each value goes through its setter.
     */
    public SearchResultButton(JSONObject obj) {
        setmId(JsonUtil.getString(obj, "id"));
        setmIconUrl(JsonUtil.getString(obj, "icon"));
        setmButtonTitle(JsonUtil.getString(obj, "buttontitle"));
        setmAction(JsonUtil.getString(obj, "action"));
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getmIconUrl() {
        return mIconUrl;
    }

    public void setmIconUrl(String mIconUrl) {
        this.mIconUrl = mIconUrl;
    }

    public String getmButtonTitle() {
        return mButtonTitle;
    }

    public void setmButtonTitle(String mButtonTitle) {
        this.mButtonTitle = mButtonTitle;
    }

    public String getmAction() {
        return mAction;
    }

    public void setmAction(String mAction) {
        this.mAction = mAction;
    }


    /**
     * Taken from the DataItemDataType enum's value(), so this id follows any change to that enum's
     * numbering.
     */
    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.SEARCH_RESULT_BUTTON.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }
}
