/*
 * Initial refresh-button listener of WebActivity's navigation bar; it reloads the page currently
 * shown through reloadPage.
 */
package com.tencent.ibg.ipick.ui.activity.web;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final WebActivity activity;

    ReloadClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.reloadPage();
    }
}
