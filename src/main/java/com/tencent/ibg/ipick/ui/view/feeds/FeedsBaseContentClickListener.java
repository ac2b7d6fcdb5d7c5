/*
 * Opens the feed detail for the content view's currently bound feed, using its id, when the
 * content is tapped.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.view.View;

import com.tencent.ibg.ipick.util.FeedsUtil;

class FeedsBaseContentClickListener implements View.OnClickListener
{
    final FeedsBaseContentView view;

    FeedsBaseContentClickListener(FeedsBaseContentView feedsBaseContentView)
    {
        this.view = feedsBaseContentView;
    }

    public void onClick(View view)
    {
        // Does nothing when FeedsUtil.canShowMore refuses for this context, or before a feed is
        // bound, so feedsInfo is never dereferenced while null.
        if (!FeedsUtil.canShowMore(this.view.getContext()) || null == this.view.feedsInfo)
            return;
        this.view.openFeedsDetail(this.view.feedsInfo.getmId());
    }
}
