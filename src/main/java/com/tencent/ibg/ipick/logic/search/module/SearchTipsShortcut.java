/*
 * Wraps one shortcut row of a search-tips response. The SearchTips constructor reads the shared
 * row fields first, then the nested "search" object becomes the SearchCondition this row starts.
 * The two data-view methods give the list this row's item kind and the default layout.
 */
package com.tencent.ibg.ipick.logic.search.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import org.json.JSONObject;

/**
 * A shortcut suggestion (SearchTipsShortcutResponse): the base fields plus the condition of the
 * search it starts, read from "search".
 */
public class SearchTipsShortcut extends SearchTips implements DataViewItem {
    protected SearchCondition mSearchCondition;

    public SearchTipsShortcut(JSONObject obj) {
        super(obj);
        // This runs after super(obj), so the base fields are already set. The condition comes from
        // the nested "search" object, not from the row itself.
        JSONObject eventObject = JsonUtil.getJSONObject(obj, "search");
        mSearchCondition = new SearchCondition(eventObject);
    }

    public SearchCondition getmSearchCondition() {
        return mSearchCondition;
    }

    @Override
    public int getDataType() {
        // Each tips subclass returns its own DataItemDataType constant, so the list can tell
        // shortcut rows from the other kinds.
        return DataViewFactory$DataItemDataType.SEARCH_TIPS_SHORTCUT.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }
}
