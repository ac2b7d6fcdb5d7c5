/*
 * A row acting as a clear button that holds two SearchCondition objects, one built from the JSON
 * "search" object and one from "suggest". It reports data type SEARCH_TIPS_CLEAR_BUTTON and
 * exposes both conditions read-only, with no setters.
 */
package com.tencent.ibg.ipick.logic.search.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import org.json.JSONObject;

public class SearchTipsClearButton extends SearchTips implements DataViewItem {

    protected SearchCondition mSearchCondition;
    protected SearchCondition mTipsCondition;

    public SearchTipsClearButton(JSONObject obj){
        super(obj);

        // The same local is reused for both lookups, and each value is wrapped in its own
        // SearchCondition right after it is read.
        JSONObject eventObject = JsonUtil.getJSONObject(obj, "search");
        mSearchCondition = new SearchCondition(eventObject);

        eventObject = JsonUtil.getJSONObject(obj, "suggest");
        mTipsCondition = new SearchCondition(eventObject);
    }

    public SearchCondition getmSearchCondition() {
        return mSearchCondition;
    }

    public SearchCondition getmTipsCondition() {
        return mTipsCondition;
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.SEARCH_TIPS_CLEAR_BUTTON.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }
}
