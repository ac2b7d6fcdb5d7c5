/*
 * A row carrying a result count from "num", a search condition from "search" and a suggestion
 * condition from "suggest", shown as data type SEARCH_TIPS_CONDITION. Its parsing matches
 * SearchTipsMore key for key; only the data type differs.
 */
package com.tencent.ibg.ipick.logic.search.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import org.json.JSONObject;

public class SearchTipsCondition extends SearchTips implements DataViewItem {
    protected int mResultNum;
    protected SearchCondition mSearchCondition;
    protected SearchCondition mTipsCondition;

    public SearchTipsCondition(JSONObject obj) {
        super(obj);
        // Read with the getInt form that takes no default, unlike SearchTipsExpandable, which
        // passes 0 for "num".
        mResultNum = JsonUtil.getInt(obj, "num");
        JSONObject eventObject = JsonUtil.getJSONObject(obj, "search");
        mSearchCondition = new SearchCondition(eventObject);

        eventObject = JsonUtil.getJSONObject(obj, "suggest");
        mTipsCondition = new SearchCondition(eventObject);
    }

    public int getmResultNum() {
        return mResultNum;
    }

    public SearchCondition getmSearchCondition() {
        return mSearchCondition;
    }

    public SearchCondition getmTipsCondition() {
        return mTipsCondition;
    }

    @Override
    public int getDataType() {
        return  DataViewFactory$DataItemDataType.SEARCH_TIPS_CONDITION.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }
}
