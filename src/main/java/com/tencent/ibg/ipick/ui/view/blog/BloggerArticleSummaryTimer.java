/*
 * Runnable that loads the held view's pictures when the handler runs it, in the same way as
 * BlogArticleSummaryTimer.
 */
package com.tencent.ibg.ipick.ui.view.blog;

import android.os.Handler;

class BloggerArticleSummaryTimer implements Runnable {

    final BlogArticleSummaryView bloggerView;
    final Handler handler;

    BloggerArticleSummaryTimer(BlogArticleSummaryView bloggerArticleSummaryView, Handler handler) {
        bloggerView = bloggerArticleSummaryView;
        this.handler = handler;
    }

    @Override
    public void run() {
        bloggerView.loadPictures();
        // After loading, it clears its own queued posts so that earlier posts don't cause more
        // picture loads.
        handler.removeCallbacks(this);
    }
}
