/*
 * Paged request that adds a list id under "listid" and a sort id under "sortid", on top of the
 * paging values the superclass takes from PageListParam.
 */
package com.tencent.ibg.ipick.logic.blog.protocol;

import com.tencent.ibg.ipick.logic.base.logicmanager.PageListParam;
import com.tencent.ibg.ipick.logic.base.protocol.BasePageListRequest;

public class SortedArticleListRequest extends BasePageListRequest{
    private static final String PARAM_LIST_ID = "listid";
    private static final String PARAM_SORT_ID = "sortid";
    public SortedArticleListRequest(PageListParam pageListParam, String listId, String sortId) {
        super(pageListParam);
        addStringValue(PARAM_LIST_ID, listId);
        addStringValue(PARAM_SORT_ID, sortId);
    }
}
