package com.tencent.ibg.ipick.ui.view.feeds;

import com.tencent.ibg.ipick.util.SpanClickListener;

/**
 * Passes the tapped span's string (the feed id) to openThumbUpList on the owning view.
 */
class FeedsBaseInfoMessageCallback implements SpanClickListener
{
    final BaseFeedsInfoView view;

    FeedsBaseInfoMessageCallback(BaseFeedsInfoView baseFeedsinfoView)
    {
        this.view = baseFeedsinfoView;
    }

    public void onSpanClick(String s)
    {
        view.openThumbUpList(s);
    }
}
