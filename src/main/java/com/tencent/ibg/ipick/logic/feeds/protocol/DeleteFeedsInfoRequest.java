/*
 * Builds the request that deletes a feed, sending only its id as feedsid.
 */
package com.tencent.ibg.ipick.logic.feeds.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

/*
 * 删除feeds
 */
public class DeleteFeedsInfoRequest extends AppRequest {

    private static final String PARAM_FEEDS_ID = "feedsid";

    public DeleteFeedsInfoRequest(String feedsId) {
        addStringValue(PARAM_FEEDS_ID, feedsId);
    }
}
