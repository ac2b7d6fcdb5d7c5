/*
 * Builds a time-list request for a feed's comments. The base class takes the TimeListParam, and
 * the comment id and feed id are added as id and feedsid. The feed id is also kept in a field so
 * it can be read back through getmFeedsId.
 */
package com.tencent.ibg.ipick.logic.feeds.protocol;

import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.base.protocol.BaseTimeListRequest;

/*
 * 获取Feeds评论列表
 */
public class FeedsCommentListRequest extends BaseTimeListRequest {
    private static final String PARAM_FEEDS_ID = "feedsid";
    private static final String PARAM_FEEDS_COMMENT_ID = "id";

    private String mFeedsId;

    public FeedsCommentListRequest(String feedsId, String CommentId, TimeListParam param) {
        super(param);
        mFeedsId = feedsId;
        addStringValue(PARAM_FEEDS_COMMENT_ID, CommentId);
        addStringValue(PARAM_FEEDS_ID, feedsId);
    }

    public String getmFeedsId() {
        return mFeedsId;
    }

    public void setmFeedsId(String mFeedsId) {
        this.mFeedsId = mFeedsId;
    }
}
