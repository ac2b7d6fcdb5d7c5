/*
 * Login callback that calls toggleBookmark on its BlogArticleSummaryView once login succeeds,
 * behaving the same as BlogArticleSummaryLoginListener.
 */
package com.tencent.ibg.ipick.ui.view.blog;

import com.tencent.ibg.ipick.ui.view.login.LoginCallback2;

class BloggerArticleSummaryLoginListener implements LoginCallback2 {

    final BlogArticleSummaryView bloggerView;

    BloggerArticleSummaryLoginListener(BlogArticleSummaryView bloggerArticleSummaryView) {
        bloggerView = bloggerArticleSummaryView;
    }

    @Override
    public void onLoginSuccess() {
        bloggerView.toggleBookmark();
    }
}
