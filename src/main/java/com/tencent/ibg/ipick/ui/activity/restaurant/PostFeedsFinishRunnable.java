/*
 * Finishes the post-feeds activity with its animation, then removes any further pending posts of
 * this runnable from the given handler.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import android.os.Handler;

class PostFeedsFinishRunnable
        implements Runnable {
    final PostFeedsActivity activity;
    final Handler handler;

    PostFeedsFinishRunnable(PostFeedsActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        activity.finishWithAnim();
        handler.removeCallbacks(this);
    }
}
