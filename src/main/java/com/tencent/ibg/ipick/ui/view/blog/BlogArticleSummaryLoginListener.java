/*
 * Login callback that calls toggleBookmark on the held summary view, so the bookmark toggle runs
 * only after a login has succeeded.
 */
package com.tencent.ibg.ipick.ui.view.blog;

import com.tencent.ibg.ipick.ui.view.login.LoginCallback2;

class BlogArticleSummaryLoginListener implements LoginCallback2 {

    final BlogArticleSummaryView blogView;

    BlogArticleSummaryLoginListener(BlogArticleSummaryView blogArticleSummaryView) {
        blogView = blogArticleSummaryView;
    }

    @Override
    public void onLoginSuccess() {
        blogView.toggleBookmark();
    }
}
