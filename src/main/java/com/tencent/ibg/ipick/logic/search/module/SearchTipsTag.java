package com.tencent.ibg.ipick.logic.search.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import org.json.JSONObject;

/**
 * A suggestion row for a tag that adds its condition to the search: the base fields plus the
 * condition read from "suggest".
 */
public class SearchTipsTag extends SearchTips implements DataViewItem {
    protected SearchCondition mTipsCondition;

    public SearchTipsTag(JSONObject obj) {
        super(obj);
        JSONObject eventObject = JsonUtil.getJSONObject(obj, "suggest");
        mTipsCondition = new SearchCondition(eventObject);
    }

    public SearchCondition getmTipsCondition() {
        return mTipsCondition;
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.SEARCH_TIPS_TAG.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }
}
