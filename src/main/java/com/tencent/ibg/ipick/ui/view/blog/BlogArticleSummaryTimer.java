/*
 * Runnable posted on a Handler that loads the held summary view's pictures each time it runs.
 */
package com.tencent.ibg.ipick.ui.view.blog;

import android.os.Handler;

class BlogArticleSummaryTimer implements Runnable {

    final BlogArticleSummaryView blogView;
    final Handler handler;

    BlogArticleSummaryTimer(BlogArticleSummaryView blogArticleSummaryView, Handler handler) {
        blogView = blogArticleSummaryView;
        this.handler = handler;
    }

    @Override
    public void run() {
        blogView.loadPictures();
        // Removing its own queued posts after loading drops any earlier duplicates, so they don't
        // trigger further loads.
        handler.removeCallbacks(this);
    }
}
