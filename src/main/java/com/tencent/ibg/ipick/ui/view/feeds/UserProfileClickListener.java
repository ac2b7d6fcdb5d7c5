package com.tencent.ibg.ipick.ui.view.feeds;

import com.tencent.ibg.ipick.util.SpanClickListener;

/**
 * Passes the tapped liker's user id to openUserFeeds on the owning view.
 */
class UserProfileClickListener implements SpanClickListener
{
    final BaseFeedsInfoView view;

    UserProfileClickListener(BaseFeedsInfoView baseFeedsinfoView)
    {
        this.view = baseFeedsinfoView;
    }

    public void onSpanClick(String s)
    {
        view.openUserFeeds(s);
    }
}
