/*
 * Extends the base row with a description text and a description icon, read after the base
 * constructor has parsed the shared keys, and marks the row as data type SEARCH_TIPS_ACTION.
 * SearchTipsFreqarea reuses this parsing and changes only the data type.
 */
package com.tencent.ibg.ipick.logic.search.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import org.json.JSONObject;

public class SearchTipsAction extends SearchTips implements DataViewItem {
    protected String mDescription;
    protected String mDescIconUrl;

    /**
     * super(obj) runs first, so the base fields are set before "desc" and "desc_iconurl" are read
     * from the same object.
     */
    public SearchTipsAction(JSONObject obj) {
        super(obj);
        mDescription = JsonUtil.getString(obj, "desc");
        mDescIconUrl = JsonUtil.getString(obj, "desc_iconurl");
    }

    public String getmDescription() {
        return mDescription;
    }

    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getmDescIconUrl() {
        return mDescIconUrl;
    }

    public void setmDescIconUrl(String mDescIconUrl) {
        this.mDescIconUrl = mDescIconUrl;
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.SEARCH_TIPS_ACTION.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }
}
