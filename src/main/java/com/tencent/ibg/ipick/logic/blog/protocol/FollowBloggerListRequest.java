/*
 * Paged request keyed by a user id. The superclass first adds the paging values from
 * PageListParam, and the user id is then added under "id".
 */
package com.tencent.ibg.ipick.logic.blog.protocol;

import com.tencent.ibg.ipick.logic.base.logicmanager.PageListParam;
import com.tencent.ibg.ipick.logic.base.protocol.BasePageListRequest;

public class FollowBloggerListRequest extends BasePageListRequest {
    private static final String PARAM_USER_ID = "id";

    public FollowBloggerListRequest(String userId, PageListParam pageListParam) {
        super(pageListParam);

        // add params
        addStringValue(PARAM_USER_ID, userId);
    }
}
