/*
 * A row for the bottom of the suggestion list that carries a SearchCondition built from the JSON
 * "search" object, reported as data type SEARCH_TIPS_BOTTOM.
 */
package com.tencent.ibg.ipick.logic.search.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import org.json.JSONObject;

public class SearchTipsBottom extends SearchTips implements DataViewItem {
    protected SearchCondition mSearchCondition;



    /**
     * Builds a row without JSON: only the type is set, to 12, and mSearchCondition stays null
     * until setmSearchCondition is called.
     */
    public SearchTipsBottom(){
        mType = 12;
    }

    public SearchTipsBottom(JSONObject obj) {
        super(obj);
        JSONObject eventObject = JsonUtil.getJSONObject(obj, "search");
        mSearchCondition = new SearchCondition(eventObject);
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.SEARCH_TIPS_BOTTOM.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }

    public SearchCondition getmSearchCondition() {
        return mSearchCondition;
    }

    public void setmSearchCondition(SearchCondition mSearchCondition) {
        this.mSearchCondition = mSearchCondition;
    }
}
