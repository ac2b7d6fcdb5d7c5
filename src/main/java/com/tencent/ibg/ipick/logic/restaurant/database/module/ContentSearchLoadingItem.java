/*
 * A display-only list item with the CHOSEN_LOADING data type and the default show type; it has no
 * database column and no JSON parsing, and its text starts empty and changes only through
 * setmContent.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.module;

import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class ContentSearchLoadingItem implements DataViewItem {
    protected String mContent = "";
    
    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.CHOSEN_LOADING.value();
    }
    
    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }
    
    public String getmContent() {
        return mContent;
    }
    
    public void setmContent(String mContent) {
        this.mContent = mContent;
    }
}
