/*
 * Builds a request to delete a comment, sending its id together with a timestamp supplied by the
 * caller; only the id is kept in a field.
 */
package com.tencent.ibg.ipick.logic.restaurant.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class DeleteCommentRequest extends AppRequest {

    private static final String PARAM_COMMENT_ID = "commentid";
    private static final String PARAM_TIMESTAMP = "timestamp";

    protected String mCommentId;

    public DeleteCommentRequest(String commentId , long timestamp) {
        addStringValue(PARAM_COMMENT_ID, commentId);
        // The timestamp is sent as a long but not stored, so it can't be read back from this
        // object.
        addLongValue(PARAM_TIMESTAMP, timestamp);
        setmCommentId(commentId);
    }

    public String getmCommentId() {
        return mCommentId;
    }

    public void setmCommentId(String mCommentId) {
        this.mCommentId = mCommentId;
    }

}
