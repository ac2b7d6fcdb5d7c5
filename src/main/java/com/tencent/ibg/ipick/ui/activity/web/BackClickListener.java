/*
 * Finishes the web activity when the navigation bar's left button is clicked, without going back
 * through page history.
 */
package com.tencent.ibg.ipick.ui.activity.web;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final WebActivity activity;

    BackClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
