/*
 * Forwards every click to the held summary view's openArticle, whichever view was clicked, keeping
 * a reference to that summary view.
 */
package com.tencent.ibg.ipick.ui.view.blog;

import android.view.View;

class BlogArticleSummaryClickListener implements View.OnClickListener {

    final BlogArticleSummaryView blogView;

    BlogArticleSummaryClickListener(BlogArticleSummaryView blogArticleSummaryView) {
        blogView = blogArticleSummaryView;
    }

    @Override
    public void onClick(View view) {
        blogView.openArticle();
    }
}
