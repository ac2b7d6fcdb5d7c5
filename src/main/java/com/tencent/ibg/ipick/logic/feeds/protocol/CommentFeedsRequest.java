/*
 * Builds the request that posts a comment on a feed, adding the feed id, the comment id and the
 * comment text as the string parameters feedsid, commentid and comment.
 */
package com.tencent.ibg.ipick.logic.feeds.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

/*
 * 评论feeds
 */
public class CommentFeedsRequest extends AppRequest {

    private static final String PARAM_FEEDS_ID = "feedsid";
    private static final String PARAM_COMMENT_DESC= "comment";
    private static final String PARAM_COMMENT_ID= "commentid";

    public CommentFeedsRequest(String feedsID, String commentID, String commentDesc) {
        addStringValue(PARAM_FEEDS_ID, feedsID);
        addStringValue(PARAM_COMMENT_ID, commentID);
        addStringValue(PARAM_COMMENT_DESC, commentDesc);
    }
}
