/*
 * Placeholder feed item whose data type selects the no-result view, carrying an optional tip text
 * to display.
 */
package com.tencent.ibg.ipick.logic.feeds.database.module;

import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

/**
 * display no result
 */
public class FeedsNoResult implements DataViewItem {

    /**
     * Package-private; null unless set by the constructor or the setter.
     */
    String	mTipsContent;  // 显示文字

    public FeedsNoResult(){

    }

    /**
     * The argument is stored as the tip text; the no-argument form leaves it null.
     */
    public FeedsNoResult(String action){
        mTipsContent=action;
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.FEEDS_NO_RESULT.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }

    public String getmTipsContent() {
        return mTipsContent;
    }

    public void setmTipsContent(String mTipsContent) {
        this.mTipsContent = mTipsContent;
    }
}
