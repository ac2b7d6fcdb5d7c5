/*
 * Builds a time-list request for the users who liked a feed. The base class takes the
 * TimeListParam, and the praise record id and feed id are added as id and feedsid. The feed id is
 * also kept so it can be read back through getmFeedsId; the setter changes only that copy.
 */
package com.tencent.ibg.ipick.logic.feeds.protocol;

import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.base.protocol.BaseTimeListRequest;

/**
 * @ClassName: FeedsPraiseListRequest
 * @Description: Feeds点赞用户列表获取Request
 */
public class FeedsPraiseListRequest extends BaseTimeListRequest {
    private static final String PARAM_FEEDS_ID = "feedsid";
    private static final String PARAM_FEEDS_PRAISE_ID = "id";

    private String mFeedsId;

    /**
     * 构造方法
     *
     * @param feedsId Feeds对应的ID
     * @param praiseId 点赞记录的ID
     * @param param 时间列表参数
     */
    public FeedsPraiseListRequest(String feedsId, String praiseId, TimeListParam param) {
        super(param);
        mFeedsId = feedsId;

        addStringValue(PARAM_FEEDS_PRAISE_ID, praiseId);
        addStringValue(PARAM_FEEDS_ID, feedsId);
    }

    public String getmFeedsId() {
        return mFeedsId;
    }

    public void setmFeedsId(String mFeedsId) {
        this.mFeedsId = mFeedsId;
    }
}
