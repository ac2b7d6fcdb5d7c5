/*
 * Animates a view's layout height linearly from a start value to an end value. Each frame's height
 * is stored in the shared GroupState, so a later animation can begin where this one stopped.
 */
package com.tencent.ibg.ipick.ui.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandAnimation extends Animation {
	private int startHeight;
	private int heightChange;
	private GroupState groupState;
	private View target;
	ExpandAnimation(View target, int startHeight, int endHeight,
			GroupState groupState) {
		this.startHeight = startHeight;
		this.heightChange = endHeight - startHeight;
		this.target = target;
		this.groupState = groupState;
		// The view takes the start height at once, before the first frame runs.
		this.target.getLayoutParams().height = startHeight;
		this.target.requestLayout();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		if (interpolatedTime < 1.0f) {
			// Worked example: from 0 to 300 at time 0.5 gives 150. The final frame below sets the
			// exact end height.
			int newHeight = startHeight
					+ ((int) (heightChange * interpolatedTime));
			target.getLayoutParams().height = newHeight;
			groupState.animatedHeight = newHeight;
			target.requestLayout();
		} else {
			int newHeight = startHeight + heightChange;
			target.getLayoutParams().height = newHeight;
			groupState.animatedHeight = newHeight;
			target.requestLayout();
		}
	}
}
