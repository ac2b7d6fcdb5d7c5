/*
 * Builds the request that votes for one option of a feed, sending feedsid and optionid. Both ids
 * are also kept in fields so callers can read which vote a request carried; the setters change
 * only those copies, not the parameters already added.
 */
package com.tencent.ibg.ipick.logic.feeds.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

/*
 * 对 feeds 投票
 */
public class FeedsOptionsRequest extends AppRequest {
    private static final String PARAM_FEEDS_ID = "feedsid";
    private static final String PARAM_OPTION_ID = "optionid";

    private String mFeedsId;
    private String mOptionId;

    public FeedsOptionsRequest(String feedsId, String optionId) {
        mFeedsId = feedsId;
        mOptionId = optionId;

        addStringValue(PARAM_FEEDS_ID, feedsId);
        addStringValue(PARAM_OPTION_ID, optionId);
    }

    public String getmFeedsId() {
        return mFeedsId;
    }

    public void setmFeedsId(String mFeedsId) {
        this.mFeedsId = mFeedsId;
    }

    public String getmOptionId() {
        return mOptionId;
    }

    public void setmOptionId(String mOptionId) {
        this.mOptionId = mOptionId;
    }
}
