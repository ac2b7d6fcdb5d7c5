/*
 * Wraps one hint string as a data view item of the user-page hint type with the default show type.
 * The factory uses it as a placeholder when a bookmark group is empty, and createLoginModuleList
 * detects such groups by finding it as the first item.
 */
package com.tencent.ibg.ipick.logic.user.database.module;

import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

/**
 * 常用的一个提示项
 * */
public class UserPageHintItem implements DataViewItem {
    private String mHintText;

    public String getmHintText() {
        return mHintText;
    }

    public void setmHintText(String mHintText) {
        this.mHintText = mHintText;
    }

    public UserPageHintItem(String hintText){
        mHintText=hintText;
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.USER_PAGE_HINT_ITEM.value();
    }
    @Override
    public int getShowType(){
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }
}
