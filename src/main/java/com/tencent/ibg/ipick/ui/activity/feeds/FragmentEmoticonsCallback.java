package com.tencent.ibg.ipick.ui.activity.feeds;

import com.tencent.ibg.ipick.ui.view.feeds.Emoticons;

/**
 * Sends a top-level comment; the empty second argument marks it as not being a reply.
 */
class FragmentEmoticonsCallback implements Emoticons.SendListener {

    final BaseFeedsLazyLoadFragment fragment;
    final String text;

    FragmentEmoticonsCallback(BaseFeedsLazyLoadFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void send() {
        fragment.prepareComment(text, "");
        fragment.commitComment(text);
    }
}
