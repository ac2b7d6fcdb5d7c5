/*
 * Requests a time-paged feed list for one user. The user's id is added under "userid" on top of
 * the paging values from TimeListParam.
 */
package com.tencent.ibg.ipick.logic.feeds.protocol;

import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.base.protocol.BaseTimeListRequest;

public class FriendFeedsRequest extends BaseTimeListRequest {

    private static final String PARAM_USER_ID = "userid";

    public FriendFeedsRequest(String userId, TimeListParam timeListParam) {
        super(timeListParam);
        addStringValue(PARAM_USER_ID, userId);
    }

}
