package com.tencent.ibg.ipick.logic.user.protocol;

import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.base.protocol.BaseTimeListRequest;

/**
 * Time-paged list of the coupons of a user. Takes (param, userId), the reverse of the other user
 * list requests; the user goes as "userid".
 */
public class UserCouponListRequest extends BaseTimeListRequest {

    protected static final String PARAM_USER_ID = "userid";

    public UserCouponListRequest(TimeListParam param, String userId) {
        super(param);
        addStringValue(PARAM_USER_ID, userId);
    }
}
