package com.tencent.ibg.ipick.logic.user.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

/**
 * The "me" page of a user: detail, favourite restaurants and bookmarked articles.
 */
public class UserPageInfoRequest extends AppRequest {

    protected static final String PARAM_USER_ID = "userid";

    public UserPageInfoRequest(String userId) {
        super();
        addStringValue(PARAM_USER_ID, userId);
    }
}
