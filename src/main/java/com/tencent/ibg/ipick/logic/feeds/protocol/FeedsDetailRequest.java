/*
 * Builds the request for one feed's details, sending its id as feedsid.
 */
package com.tencent.ibg.ipick.logic.feeds.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

/*
 * 获取Feeds详情
 */
public class FeedsDetailRequest extends AppRequest {

    private static final String PARAM_FEEDS_ID = "feedsid";

    public FeedsDetailRequest(String feedsId) {
        addStringValue(PARAM_FEEDS_ID, feedsId);
    }
}
