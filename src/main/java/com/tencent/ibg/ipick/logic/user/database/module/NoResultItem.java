package com.tencent.ibg.ipick.logic.user.database.module;

import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultClickDelegate;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

/**
 * Empty-state item of a list. NoResultView shows the title, button and icon of mType (a
 * NoResultView.ResultType name, e.g. "USER_BOOK_MARK", "REST_COMMENT", "REQUEST_FAIL"), and hands
 * a button click to the delegate when one is set.
 */
public class NoResultItem implements DataViewItem {

    protected String mType;

    protected NoResultClickDelegate mNoResultClickBtnDelegate;

    public NoResultItem(String type) {
        mType = type;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public NoResultClickDelegate getmNoResultClickBtnDelegate() {
        return mNoResultClickBtnDelegate;
    }

    public void setmNoResultClickBtnDelegate(NoResultClickDelegate mNoResultClickBtnDelegate) {
        this.mNoResultClickBtnDelegate = mNoResultClickBtnDelegate;
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.USER_PAGE_NO_RESULT_ITEM.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }
}
