/*
 * Click listener that holds a BlogArticleSummaryView and calls its openArticle on every click, in
 * the same way as BlogArticleSummaryClickListener.
 */
package com.tencent.ibg.ipick.ui.view.blog;

import android.view.View;

class BloggerArticleSummaryClickListener implements View.OnClickListener {

    final BlogArticleSummaryView bloggerView;

    BloggerArticleSummaryClickListener(BlogArticleSummaryView bloggerArticleSummaryView) {
        bloggerView = bloggerArticleSummaryView;
    }

    @Override
    public void onClick(View view) {
        bloggerView.openArticle();
    }
}
