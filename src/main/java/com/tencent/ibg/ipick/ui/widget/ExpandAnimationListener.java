/*
 * When an expand animation ends, switches the group back to real child rows and refreshes the
 * list.
 */
package com.tencent.ibg.ipick.ui.widget;

import android.view.animation.Animation;

class ExpandAnimationListener implements Animation.AnimationListener {

	final AnimatedExpandableListAdapter adapter;
	final int groupPosition;
	final ChildContainerView childContainer;
	
	ExpandAnimationListener(final AnimatedExpandableListAdapter adapter, int groupPosition, ChildContainerView childContainer) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childContainer = childContainer;
	}
	
	public void onAnimationEnd(Animation an) {
		// stopAnimation must come before notifyDataSetChanged so the refresh sees real child
		// counts and types. Tag 0 lets the reused container start another animation.
		adapter.stopAnimation(groupPosition);
		adapter.notifyDataSetChanged();
		childContainer.setTag(0);
	}
	
	public void onAnimationRepeat(Animation arg0) {
	}
	
	public void onAnimationStart(Animation arg0) {
	}
}
