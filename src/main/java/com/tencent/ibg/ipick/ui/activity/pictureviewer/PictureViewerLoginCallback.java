/*
 * Login callback for PictureViewerActivity. The title, URL and description are fixed when the
 * callback is built, so the report uses the values from when login was requested, not the
 * activity's state when login succeeds.
 */
package com.tencent.ibg.ipick.ui.activity.pictureviewer;

import com.tencent.ibg.ipick.ui.view.login.LoginCallback2;

/**
 * Holds the report arguments so startReport receives them only once login succeeds.
 */
class PictureViewerLoginCallback implements LoginCallback2 {

    final PictureViewerActivity activity;
    final String title;
    final String url;
    final String desc;

    PictureViewerLoginCallback(PictureViewerActivity activity, String title, String url, String desc) {
        this.activity = activity;
        this.title = title;
        this.url = url;
        this.desc = desc;
    }

    @Override
    public void onLoginSuccess() {
        activity.startReport(title, url, desc);
    }
}
