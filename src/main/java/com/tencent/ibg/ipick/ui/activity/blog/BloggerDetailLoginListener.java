/*
 * Resumes the follow toggle on the blogger detail screen once a login started for it succeeds, and
 * does nothing else.
 */
package com.tencent.ibg.ipick.ui.activity.blog;

import com.tencent.ibg.ipick.ui.view.login.LoginCallback2;

class BloggerDetailLoginListener implements LoginCallback2 {
    final BloggerDetailActivity activity;

    BloggerDetailLoginListener(final BloggerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess() {
        activity.toggleFollow();
    }
}
