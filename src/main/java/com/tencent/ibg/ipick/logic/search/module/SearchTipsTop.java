package com.tencent.ibg.ipick.logic.search.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import org.json.JSONObject;

/**
 * A suggestion row for a top row that opens a restaurant: the base fields plus the condition read
 * from "search".
 */
public class SearchTipsTop extends SearchTips implements DataViewItem {
    protected SearchCondition mSearchCondition;

    public SearchTipsTop(JSONObject obj) {
        super(obj);
        JSONObject eventObject = JsonUtil.getJSONObject(obj, "search");
        mSearchCondition = new SearchCondition(eventObject);
    }

    public SearchCondition getmSearchCondition() {
        return mSearchCondition;
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.SEARCH_TIPS_TOP.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }
}
