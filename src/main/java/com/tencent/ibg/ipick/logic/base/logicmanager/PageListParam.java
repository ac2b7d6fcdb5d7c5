package com.tencent.ibg.ipick.logic.base.logicmanager;

import java.io.Serializable;

/**
 * Paging request for page-numbered lists: a page index (the first page is 1) and a page size.
 */
public class PageListParam implements Serializable {

    private static final long serialVersionUID = 1L;

    protected int mPageIndex;

    protected int mPageSize;

    public PageListParam(int mPageIndex, int mPageSize) {
        this.mPageIndex = mPageIndex;
        this.mPageSize = mPageSize;
    }

    public int getmPageIndex() {
        return mPageIndex;
    }

    public int getmPageSize() {
        return mPageSize;
    }
}
