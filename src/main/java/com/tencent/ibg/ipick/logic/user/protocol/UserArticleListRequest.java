package com.tencent.ibg.ipick.logic.user.protocol;

import com.tencent.ibg.ipick.logic.base.logicmanager.PageListParam;
import com.tencent.ibg.ipick.logic.base.protocol.BasePageListRequest;

/**
 * Page-numbered list of the articles a user has bookmarked; the user goes as "userid".
 */
public class UserArticleListRequest extends BasePageListRequest {

    protected static final String PARAM_USER_ID = "userid";

    public UserArticleListRequest(PageListParam param, String userId) {
        super(param);
        addStringValue(PARAM_USER_ID, userId);
    }
}
