/*
 * Reuses SearchTipsAction parsing unchanged, meaning the base keys plus "desc" and "desc_iconurl",
 * and differs only by reporting the SEARCH_TIPS_FREQAREA data type.
 */
package com.tencent.ibg.ipick.logic.search.module;

import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import org.json.JSONObject;

public class SearchTipsFreqarea extends SearchTipsAction implements DataViewItem {

    public SearchTipsFreqarea(JSONObject obj)
    {
        super(obj);
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.SEARCH_TIPS_FREQAREA.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }
}
