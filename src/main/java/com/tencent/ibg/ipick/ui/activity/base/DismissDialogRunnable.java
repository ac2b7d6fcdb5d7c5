/*
 * Runnable for a Handler: it dismisses the activity's dialog, then removes any still-pending posts
 * of itself from that same handler.
 */
package com.tencent.ibg.ipick.ui.activity.base;

import android.os.Handler;

class DismissDialogRunnable implements Runnable {

    final BaseAppActivity activity;
    final Handler handler;

    DismissDialogRunnable(BaseAppActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void run() {
        activity.dismissDialog();
        handler.removeCallbacks(this);
    }
}
