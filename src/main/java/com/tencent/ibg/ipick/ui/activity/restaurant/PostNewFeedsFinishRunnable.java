/*
 * Asks the new-post activity to confirm its exit, then removes any further pending posts of this
 * runnable from the given handler.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import android.os.Handler;

class PostNewFeedsFinishRunnable
        implements Runnable {
    final PostNewFeedsActivity activity;
    final Handler handler;

    PostNewFeedsFinishRunnable(PostNewFeedsActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        activity.confirmExit();
        handler.removeCallbacks(this);
    }
}
