/*
 * Closes the post-feed screen with a slide-down exit animation when run from a Handler, then
 * removes any still-pending posts of itself from that handler.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import android.os.Handler;

import com.tencent.ibg.ipick.R;

class FinishDelayRunnable implements Runnable {
    final PostNewFeedsActivity activity;
    final Handler handler;

    FinishDelayRunnable(PostNewFeedsActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }


    @Override
    public void run() {
        activity.finish();
        activity.overridePendingTransition(R.anim.none_anim, R.anim.slide_out_to_bottom);
        this.handler.removeCallbacks(this);
    }
}
