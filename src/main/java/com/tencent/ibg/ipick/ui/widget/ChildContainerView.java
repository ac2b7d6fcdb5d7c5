/*
 * Draws a group's real child rows inside a single list row while the group's height animates.
 * These child views are never added to the view hierarchy. The adapter clears the container, sets
 * the divider, then adds each measured child. dispatchDraw stacks the children from top to bottom,
 * clipping each one to its measured height.
 */
package com.tencent.ibg.ipick.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class ChildContainerView extends View {
	/** Used for drawing dividers */
	private Drawable divider;
	/** Width of the divider */
	private int dividerWidth;
	/** Stored separately in case divider doesn't have its height set correctly */
	private int dividerHeight;
	
	/** Stores all of the child views */
	private List<View> childViews = new ArrayList<View>();
	
	public ChildContainerView (Context context) {
		super (context);
	}
	
	/**
	 * A null drawable is ignored, so the previous divider, width and height stay in use.
	 */
	public void setDivider (Drawable div, int width, int height) {
		if (div != null) {
			divider = div;
			dividerWidth = width;
			dividerHeight = height;
			divider.setBounds (0, 0, width, height);
		}
	}
	
	public void addChildView (View child) {
		// Lays the child out at this view's current width so it can be drawn directly. Its height
		// comes from the measure pass the adapter ran before this call.
		child.layout(0, 0, getWidth(), child.getMeasuredHeight());
		childViews.add (child);
	}
	
	@Override
	protected void onLayout (boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int count = childViews.size();
		for (int i = 0; i < count; i ++) {
			View child = childViews.get(i);
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
	}
	
	public void clearChildViews () {
		childViews.clear();
	}
	
	@Override
	public void dispatchDraw (Canvas canvas) {
		canvas.save();
		
		// we must set the bounds AGAIN here if possible !
		if (divider != null) {
			divider.setBounds (0, 0, dividerWidth, dividerHeight);
		}
		
		for (View child : childViews) {
			canvas.save();						
			// Clipping to the child's measured height stops a child from painting into the space
			// of the next child.
			canvas.clipRect (0, 0, getWidth(), child.getMeasuredHeight());
			child.draw (canvas);
			canvas.restore();
			if (divider != null) {
				divider.draw (canvas);
				canvas.translate (0, dividerHeight);
			}
			// Moves the origin past this child so the next one starts below it. Over the loop the
			// offset grows by every child's height, plus one divider height per child when a
			// divider is set.
			canvas.translate (0, child.getMeasuredHeight());
		}
		
		canvas.restore();
	}
}
