package com.tencent.ibg.ipick.logic.user.protocol;

import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.base.protocol.BaseTimeListRequest;

/**
 * Time-paged list of a user's feeds that carry photos. The paging values come from the TimeListParam ("id" is the anchor
 * module, not the user), so the user goes as "userid".
 */
public class UserFeedsPictureListRequest extends BaseTimeListRequest {

    protected static final String PARAM_USER_ID = "userid";

    public UserFeedsPictureListRequest(String userId, TimeListParam param) {
        super(param);
        addStringValue(PARAM_USER_ID, userId);
    }
}
