package com.tencent.ibg.ipick.ui.activity.feeds;

import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsComment;
import com.tencent.ibg.ipick.ui.view.feeds.Emoticons.SendListener;

/**
 * Sends a reply to the target comment.
 */
class ReplyCommentCallback implements SendListener {

    final BaseFeedsActivity activity;
    final String text;
    final FeedsComment comment;

    ReplyCommentCallback(BaseFeedsActivity activity, String text, FeedsComment comment) {
        this.activity = activity;
        this.text = text;
        this.comment = comment;
    }

    @Override
    public void send() {
        activity.postComment(text, comment.getmId());
    }
}
