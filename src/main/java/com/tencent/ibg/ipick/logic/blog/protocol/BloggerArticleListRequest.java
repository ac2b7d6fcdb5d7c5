/*
 * Paged request for one blogger's articles. The superclass adds the paging values from
 * PageListParam, then the blogger id is added under the key "id".
 */
package com.tencent.ibg.ipick.logic.blog.protocol;

import com.tencent.ibg.ipick.logic.base.logicmanager.PageListParam;
import com.tencent.ibg.ipick.logic.base.protocol.BasePageListRequest;

public class BloggerArticleListRequest extends BasePageListRequest{
    private static final String PARAM_BLOGGER_ID = "id";
    public BloggerArticleListRequest(PageListParam pageListParam, String id) {
        super(pageListParam);
        addStringValue(PARAM_BLOGGER_ID, id);
    }

}
