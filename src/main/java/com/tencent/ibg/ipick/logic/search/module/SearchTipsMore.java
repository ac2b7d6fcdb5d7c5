/*
 * A "more" row holding a result count from "num" and two SearchCondition objects, from "search"
 * and "suggest", shown as data type SEARCH_TIPS_MORE; its parsing is the same as
 * SearchTipsCondition's.
 */
package com.tencent.ibg.ipick.logic.search.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import org.json.JSONObject;

public class SearchTipsMore extends SearchTips implements DataViewItem {
    protected int mResultNum;
    protected SearchCondition mSearchCondition;
    protected SearchCondition mTipsCondition;

    public SearchTipsMore(JSONObject obj) {
        super(obj);
        // These reads run after super(obj) has filled the shared base fields from the same object.
        // None of these three fields has a setter, so they keep their parsed values.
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
        return DataViewFactory$DataItemDataType.SEARCH_TIPS_MORE.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }
}
