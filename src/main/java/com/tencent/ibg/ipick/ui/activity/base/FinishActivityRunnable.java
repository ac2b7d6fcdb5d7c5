/*
 * Runnable for a Handler: it finishes the activity, then removes any still-pending posts of itself
 * from that same handler.
 */
package com.tencent.ibg.ipick.ui.activity.base;

import android.os.Handler;

class FinishActivityRunnable implements Runnable {

    final BaseAppActivity activity;
    final Handler handler;

    FinishActivityRunnable(BaseAppActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void run() {
        activity.finish();
        handler.removeCallbacks(this);
    }
}
