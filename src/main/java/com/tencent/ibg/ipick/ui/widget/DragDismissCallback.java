/*
 * Drives a vertical swipe-to-dismiss for DragDismissLayout. The captured child moves only up and
 * down, and the layout's listener hears each offset or the dismiss. On release, the child settles
 * one layout height above or below, or springs back to its resting offset. The helper, offset and
 * listener are all read from the layout.
 */
package com.tencent.ibg.ipick.ui.widget;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class DragDismissCallback extends ViewDragHelper.Callback {
	final DragDismissLayout layout;
	
	DragDismissCallback(DragDismissLayout layout) {
		this.layout = layout;
	}
	
	@Override
	public boolean tryCaptureView(View arg0, int arg1) {
		return true;
	}
	
	@Override
	public int clampViewPositionHorizontal(View child, int left, int dx) {
		// Returning the resting x pins the child horizontally whatever the finger does.
		return layout.childOffset.x;
	}
	
	@Override
	public int clampViewPositionVertical(View child, int top, int dy) {
		return top;
	}
	
	@Override
	public void onViewPositionChanged(View changedView, int left, int top,
			int dx, int dy) {
		// The distance is measured from the top edge, not from the resting offset. With a child
		// 800 pixels tall, a top of 600 or more fires onDismissed, and it fires again on each move
		// past that point.
		if (Math.abs(top) >= changedView.getMeasuredHeight() * 3 / 4 ) {
			if (layout.dismissListener != null) {
				layout.dismissListener.onDismissed();
			}
		} else {
			if (layout.dismissListener != null) {
				layout.dismissListener.onDrag(top);
			}
		}
		super.onViewPositionChanged(changedView, left, top, dx, dy);
	}
	
	@Override
	public int getViewHorizontalDragRange(View child) {
		return layout.getMeasuredWidth()
				- child.getMeasuredWidth();
	}
	
	@Override
	public int getViewVerticalDragRange(View child) {
		// A nonzero range lets the helper treat vertical movement as a drag.
		return 1;
	}
	
	@Override
	public void onViewReleased(View releasedChild, float velocityX,
			float velocityY) {
		// Velocity is in pixels per second. A fling faster than 1000 settles the child one layout
		// height down, or up for an upward fling.
		if (velocityY > 1000) {
			layout.dragHelper.settleCapturedViewAt(layout.childOffset.x, layout.getMeasuredHeight());
		} else if (velocityY < -1000) {
			layout.dragHelper.settleCapturedViewAt(layout.childOffset.x, -layout.getMeasuredHeight());
		} else  {
			// Without a fling, a drop more than 300 pixels from the resting top settles in that
			// direction. For example, a resting y of 0 and a release at 350 settles at the layout
			// height; anything within 300 springs back.
			int releasedTop = releasedChild.getTop() - layout.childOffset.y;
			if (releasedTop > 300) {
				layout.dragHelper.settleCapturedViewAt(layout.childOffset.x, layout.getMeasuredHeight());
			} else if (releasedTop < -300) {
				layout.dragHelper.settleCapturedViewAt(layout.childOffset.x, -layout.getMeasuredHeight());
			} else {
				layout.dragHelper.settleCapturedViewAt(layout.childOffset.x, layout.childOffset.y);
			}
		}
		layout.invalidate();
	}
}
