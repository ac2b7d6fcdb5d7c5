/*
 * Fragment version of the emoticon send callback. Sending posts a new comment on the stored feed,
 * passing an empty second argument instead of a comment id.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

import com.tencent.ibg.ipick.ui.view.feeds.Emoticons.SendListener;

class FragmentEmoticonsCallback implements SendListener {

    final BaseFeedsLazyLoadFragment fragment;
    final String feedsId;

    FragmentEmoticonsCallback(BaseFeedsLazyLoadFragment fragment, String feedsId) {
        this.fragment = fragment;
        this.feedsId = feedsId;
    }

    @Override
    public void send() {
        fragment.postComment(feedsId, "");
    }
}
