/*
 * Asks for one comment by its id, which is sent under commentid and is the only parameter this
 * class adds.
 */
package com.tencent.ibg.ipick.logic.restaurant.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class CommentDetailRequest extends AppRequest {

    private static final String PARAM_COMMENT_ID = "commentid";

    public CommentDetailRequest(String commentid) {

        addStringValue(PARAM_COMMENT_ID, commentid);
    }
}
