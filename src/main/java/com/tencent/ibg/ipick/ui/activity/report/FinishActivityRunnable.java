/*
 * Finishes the activity reached through the back listener, then removes itself from the handler
 * that posted it so no queued copy stays behind.
 */
package com.tencent.ibg.ipick.ui.activity.report;

import android.os.Handler;

class FinishActivityRunnable implements Runnable {
    final BackClickListener listener;
    final Handler handler;

    FinishActivityRunnable(BackClickListener backClickListener, Handler handler) {
        this.listener = backClickListener;
        this.handler = handler;
    }

    @Override
    public void run() {
        this.listener.activity.finish();
        this.handler.removeCallbacks(this);
    }
}
