package com.tencent.ibg.ipick.ui.view.feeds;

import com.tencent.ibg.ipick.util.SpanClickListener;

/**
 * Passes the tapped span's string (the feed id) to openFeedsDetailPage on the owning view.
 */
class FeedsBaseInfoErrorCallback implements SpanClickListener
{
    final BaseFeedsInfoView view;

    FeedsBaseInfoErrorCallback(BaseFeedsInfoView baseFeedsinfoView)
    {
        this.view = baseFeedsinfoView;
    }

    public void onSpanClick(String s)
    {
        view.openFeedsDetailPage(s);
    }
}
