/*
 * Builds the request that deletes one comment from a feed, sending feedsid and commentid. It also
 * keeps the comment id so it can be read back from the request; setmCommentid changes only that
 * copy, not the parameter already added.
 */
package com.tencent.ibg.ipick.logic.feeds.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

/*
 * 删除feeds评论
 */
public class DeleteFeedsCommentRequest extends AppRequest {

    private static final String PARAM_FEEDS_ID = "feedsid";
    private static final String PARAM_COMMENT_ID = "commentid";

    private String mCommentid;

    public DeleteFeedsCommentRequest(String feedsid, String commentid) {
        addStringValue(PARAM_FEEDS_ID, feedsid);
        addStringValue(PARAM_COMMENT_ID, commentid);

        mCommentid = commentid;
    }

    public String getmCommentid() {
        return mCommentid;
    }

    public void setmCommentid(String mCommentid) {
        this.mCommentid = mCommentid;
    }
}
