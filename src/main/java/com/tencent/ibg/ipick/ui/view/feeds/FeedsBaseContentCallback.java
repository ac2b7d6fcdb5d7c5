/*
 * Passes a tapped span's string on to the content view's openRestaurantDetail, so linked text
 * inside feed content is routed there.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import com.tencent.ibg.ipick.util.SpanClickListener;

class FeedsBaseContentCallback implements SpanClickListener
{
    final FeedsBaseContentView view;

    FeedsBaseContentCallback(FeedsBaseContentView feedsBaseContentView)
    {
        this.view = feedsBaseContentView;
    }

    public void onSpanClick(String s)
    {
        this.view.openRestaurantDetail(s);
    }
}
