/*
 * Moves the owner's header on each animation frame by setting its top margin to the animator's
 * current value. This assumes the animator yields Integer values and that the header's layout
 * params are FrameLayout params.
 */
package com.tencent.ibg.ipick.ui.widget.scrolltabviewpager;

import android.widget.FrameLayout;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

/**
 * Helper animation listener that updates the header layout as it
 * transitions between states.
 */
class HeaderOffsetUpdater implements AnimatorUpdateListener {
    final ScrollTabPagerView owner;

    HeaderOffsetUpdater(ScrollTabPagerView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) owner.headerLayout.getLayoutParams();
        layout.setMargins(0, (Integer) animation.getAnimatedValue(), 0, 0);
        // The params must be set again for the new margin to trigger a relayout.
        owner.headerLayout.setLayoutParams(layout);
    }
}
