/*
 * Handles messages for the blog pager view on the handler's thread. A message whose what is 1
 * hides the header layout and shows the touch layout.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class BlogPagerHandler extends Handler
{

    final RecommendBlogPagerView pagerView;

    BlogPagerHandler(RecommendBlogPagerView pagerView)
    {
        this.pagerView = pagerView;
    }

    @Override
    public void handleMessage(Message msg)
    {

        // Messages with any other what value are ignored.
        switch (msg.what)
        {

            case 1:

                if (pagerView.touchLayout != null)
                {
                    pagerView.headerLayout.setVisibility(View.GONE);
                    pagerView.touchLayout.setVisibility(View.VISIBLE);
                }

                break;
        }
    }
}
