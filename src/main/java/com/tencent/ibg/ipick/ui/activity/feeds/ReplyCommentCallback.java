package com.tencent.ibg.ipick.ui.activity.feeds;

import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsComment;
import com.tencent.ibg.ipick.ui.view.feeds.Emoticons;

/**
 * Sends a reply; the target comment's id is passed both when preparing and when replying.
 */
class ReplyCommentCallback implements Emoticons.SendListener {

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
        activity.prepareComment(text, comment.getmId());
        activity.replyToComment(text, comment.getmId());
    }
}
