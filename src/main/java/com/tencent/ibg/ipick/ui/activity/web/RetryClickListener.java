/*
 * Refresh-button listener that updateNavigationButtons installs when buttonType is not 2; it calls
 * reloadPage, like ReloadClickListener.
 */
package com.tencent.ibg.ipick.ui.activity.web;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final WebActivity activity;

    RetryClickListener(WebActivity webActivity) {
        activity = webActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.reloadPage();
    }
}
