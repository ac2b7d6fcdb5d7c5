/*
 * Builds a like or unlike request for one feed. It sends the feed's id as "feedsid" and the choice
 * as the integer "islike": 1 for like, 0 for unlike.
 */
package com.tencent.ibg.ipick.logic.feeds.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class LikeFeedsRequest extends AppRequest{
    private static final String PARAM_FEEDS_ID = "feedsid";
    private static final String PARAM_ISLIKE_FEEDS = "islike";

    public LikeFeedsRequest(String feedsId, boolean isLike) {
        addStringValue(PARAM_FEEDS_ID, feedsId);

        if (isLike) {
            addIntValue(PARAM_ISLIKE_FEEDS, 1);
        } else {
            addIntValue(PARAM_ISLIKE_FEEDS, 0);
        }
    }
}
