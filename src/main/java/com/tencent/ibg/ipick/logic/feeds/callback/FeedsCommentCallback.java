package com.tencent.ibg.ipick.logic.feeds.callback;

import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsComment;

import java.util.List;

/**
 * This is the result sink for loadComments. The error path gets only the feeds id and no comment list.
 */
public interface FeedsCommentCallback extends OperationDelegate {

    /**
     * hasloadmore is the only paging signal this callback receives.
     */
    public void onCommentsLoaded(String feedsId, List<FeedsComment> comments, boolean hasloadmore);

    public void onCommentError(String feedsId);
}
