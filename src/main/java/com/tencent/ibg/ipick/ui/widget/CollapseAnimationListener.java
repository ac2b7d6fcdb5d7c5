/*
 * Finishes a collapse. When the shrink animation ends, it switches the group back to real child
 * rows and collapses it in the list. It also resets the group's stored height and the container's
 * tag.
 */
package com.tencent.ibg.ipick.ui.widget;

import android.view.animation.Animation;
import android.widget.ExpandableListView;

class CollapseAnimationListener implements Animation.AnimationListener {
	final AnimatedExpandableListAdapter adapter;
	final int groupPosition;
	final ExpandableListView listView;
	final GroupState groupState;
	final ChildContainerView childContainer;
	
	CollapseAnimationListener(final AnimatedExpandableListAdapter adapter, int groupPosition, 
			ExpandableListView listView, GroupState groupState, ChildContainerView childContainer) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.listView = listView;
		this.groupState = groupState;
		this.childContainer = childContainer;
	}
	
	public void onAnimationEnd(Animation an) {
		// The animation is stopped before collapseGroup so the adapter already reports the real
		// child count when the list collapses the group.
		adapter.stopAnimation(groupPosition);
		listView.collapseGroup(groupPosition);
		adapter.notifyDataSetChanged();
		// Resetting to -1 makes the next collapse measure its start height afresh. Tag 0 lets a
		// reused container start a new animation.
		groupState.animatedHeight = -1;
		childContainer.setTag(0);
	}
	
	public void onAnimationRepeat(Animation arg0) {
	}
	
	public void onAnimationStart(Animation arg0) {
	}
}
