/*
 * Runs the post-feeds screen's entrance animation. It makes the mask and bottom layout visible,
 * fades the mask to full opacity and slides the bottom layout to its laid-out position, each over
 * 300 ms. When the slide ends, it runs FacebookSyncTipRunnable.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

class PostFeedsEntranceAnimator
        implements Runnable {
    final PostFeedsActivity activity;

    PostFeedsEntranceAnimator(PostFeedsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bottomLayout.setVisibility(View.VISIBLE);
        activity.maskView.setVisibility(View.VISIBLE);
        // Fades from the mask's current alpha to 1, so the mask must start more transparent for
        // any fade to show.
        ViewCompat.animate(activity.maskView)
                .alpha(1)
                .setDuration(300)
                .start();
        // Only this animation carries the end action, so the sync tip check runs once, after the
        // slide finishes.
        ViewCompat.animate(activity.bottomLayout)
                .translationY(0)
                .withEndAction(new FacebookSyncTipRunnable(this))
                .setDuration(300)
                .setInterpolator(new AccelerateInterpolator())
                .start();
    }
}
