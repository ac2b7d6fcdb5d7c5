/*
 * Turns the emoticon panel's send action into a plain comment on the stored feed. It passes an
 * empty second argument to postComment, where a reply would pass a comment id.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

import com.tencent.ibg.ipick.ui.view.feeds.Emoticons.SendListener;

class ActivityEmoticonsCallback implements SendListener {

    final BaseFeedsActivity activity;
    final String feedsId;

    ActivityEmoticonsCallback(BaseFeedsActivity activity, String feedsId) {
        this.activity = activity;
        this.feedsId = feedsId;
    }

    @Override
    public void send() {
        activity.postComment(feedsId, "");
    }
}
