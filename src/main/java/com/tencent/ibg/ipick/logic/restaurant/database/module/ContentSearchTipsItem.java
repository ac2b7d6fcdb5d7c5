/*
 * A display-only list item with the CHOSEN_SEARCH data type and the default show type that carries
 * one tips string.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.module;

import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class ContentSearchTipsItem implements DataViewItem {
    /**
     * The empty default is always overwritten by the only constructor, so passing null leaves
     * mTips null.
     */
    protected String mTips = "";
    
    public ContentSearchTipsItem(String tips) {
        setmTips(tips);
    }
    
    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.CHOSEN_SEARCH.value();
    }
    
    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }
    
    public String getmTips() {
        return mTips;
    }
    
    public void setmTips(String mTips) {
        this.mTips = mTips;
    }
}
