/*
 * Handles a span tap in the info view by opening that string's user feeds and recording a tracking
 * event.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import com.tencent.ibg.ipick.util.FeedsUtil;
import com.tencent.ibg.ipick.util.SpanClickListener;

class FeedsBaseInfoSuccessCallback implements SpanClickListener
{
    final BaseFeedsInfoView view;

    FeedsBaseInfoSuccessCallback(BaseFeedsInfoView baseFeedsinfoView)
    {
        this.view = baseFeedsinfoView;
    }

    public void onSpanClick(String s)
    {
        // Set first so that FeedsBaseCommentClickListener ignores the next click on the comment
        // text once and then clears the flag.
        view.skipNextClick = true;
        view.openUserFeedsAlways(s);
        FeedsUtil.trackFeedsTertiary(view.getContext());
    }
}
