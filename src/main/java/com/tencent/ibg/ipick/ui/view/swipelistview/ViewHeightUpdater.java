/*
 * Animator listener that copies each animated integer into a view's layout height and reapplies
 * the params, so a height animation resizes the view frame by frame.
 */
package com.tencent.ibg.ipick.ui.view.swipelistview;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

class ViewHeightUpdater
implements AnimatorUpdateListener {
    final SwipeListController owner;
    final ViewGroup.LayoutParams layoutParams;
    final View targetView;

    ViewHeightUpdater(SwipeListController swipeListController, ViewGroup.LayoutParams layoutParams, View view) {
        this.owner = swipeListController;
        this.layoutParams = layoutParams;
        this.targetView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Expects the animator to produce Integer values, as an int-valued animator does; the cast
        // fails for any other type.
        this.layoutParams.height = (Integer)animator.getAnimatedValue();
        // Reassigning the params is what makes the view lay out again at the new height.
        this.targetView.setLayoutParams(this.layoutParams);
    }
}
