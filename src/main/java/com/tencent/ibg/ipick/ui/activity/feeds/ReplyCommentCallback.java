package com.tencent.ibg.ipick.ui.activity.feeds;

import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsComment;
import com.tencent.ibg.ipick.ui.view.feeds.Emoticons.SendListener;

/**
 * Sends a reply to the target comment.
 */
class ReplyCommentCallback implements SendListener {

    final BaseFeedsActivity activity;
    final String feedsId;
    final FeedsComment comment;

    ReplyCommentCallback(BaseFeedsActivity activity, String feedsId, FeedsComment comment) {
        this.activity = activity;
        this.feedsId = feedsId;
        this.comment = comment;
    }

    @Override
    public void send() {
        activity.postComment(feedsId, comment.getmId());
    }
}
