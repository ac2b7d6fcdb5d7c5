package com.tencent.ibg.ipick.logic.user.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

/**
 * The discount (coupon activity) filters; only the common parameters are sent.
 */
public class DisCountListRequest extends AppRequest {

    public DisCountListRequest() {
        super();
    }
}
