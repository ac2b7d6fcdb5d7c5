/*
 * Touch listener for the blog pager that never consumes events: returning false passes every touch
 * on to other handlers.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.view.MotionEvent;
import android.view.View;

class BlogPagerTouchListener implements View.OnTouchListener
{
    final RecommendBlogPagerView pagerView;

    BlogPagerTouchListener(RecommendBlogPagerView pagerView)
    {
        this.pagerView = pagerView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent)
    {
        return false;
    }

}
