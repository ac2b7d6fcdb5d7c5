/*
 * Share-button listener installed when buttonType is 2; it hands the click to
 * WebActivity.shareWebPage, which picks script or native sharing.
 */
package com.tencent.ibg.ipick.ui.activity.web;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

    final WebActivity activity;

    ShareClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.shareWebPage();
    }
}
