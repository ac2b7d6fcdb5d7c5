/*
 * A display-only list item with the NO_CHOOSE_REST data type and the default show type that
 * carries one content string set at construction.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.module;

import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class NoChooseRestItem implements DataViewItem {
    /**
     * The constructor argument replaces this empty-string default, so a caller passing null gets a
     * null mContent.
     */
    protected String mContent = "";
    
    public NoChooseRestItem(String content) {
        setmContent(content);
    }
    
    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.NO_CHOOSE_REST.value();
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
