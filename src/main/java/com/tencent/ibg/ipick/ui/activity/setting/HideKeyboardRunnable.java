/*
 * Delayed step posted by FeedBackClickListener: finishes that listener's activity, then removes
 * any pending copies of itself from the same handler.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import android.os.Handler;

class HideKeyboardRunnable implements Runnable {

    final FeedBackClickListener feedBackClick;
    final Handler handler;

    HideKeyboardRunnable(FeedBackClickListener feedBackClick, Handler handler) {
        this.feedBackClick = feedBackClick;
        this.handler = handler;
    }

    public void run() {
        feedBackClick.activity.finish();
        handler.removeCallbacks(this);
    }
}
