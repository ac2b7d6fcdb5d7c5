/*
 * Paged list request. After AppRequest's common parameters, it adds the page size and page index
 * taken from the given PageListParam.
 */
package com.tencent.ibg.ipick.logic.base.protocol;

import com.tencent.ibg.ipick.logic.base.logicmanager.PageListParam;

public abstract class BasePageListRequest extends AppRequest {
    protected static final String PARAM_PAGE = "page"; // 要求的页码

    protected static final String PARAM_PAGESIZE = "pagesize"; // 一页的结果数

    public BasePageListRequest(final PageListParam pageListParam) {
        super();
        addIntValue(PARAM_PAGESIZE, pageListParam.getmPageSize());
        addIntValue(PARAM_PAGE, pageListParam.getmPageIndex());
    }
}
