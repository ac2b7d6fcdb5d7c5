package com.tencent.ibg.ipick.ui.view.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView whose rows can be swiped sideways to uncover what lies beneath them (the favourite
 * and phone buttons of a restaurant row). In each row the view with id swipelist_frontview (or
 * else its topmost child) moves; the swipe modes say which way.
 */
public class SwipeListView extends ListView {

    public static final int SWIPE_MODE_NONE = 0;
    public static final int SWIPE_MODE_BOTH = 1;
    public static final int SWIPE_MODE_RIGHT = 2;
    public static final int SWIPE_MODE_LEFT = 3;

    private final SwipeListController controller;

    public SwipeListView(Context context) {
        super(context);
        controller = new SwipeListController(this);
        super.setOnScrollListener(controller);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = new SwipeListController(this);
        super.setOnScrollListener(controller);
    }

    public void setSwipeMode(int swipeMode) {
        controller.setSwipeMode(swipeMode);
    }

    /** Pixels of the front view left showing when a row is opened by a swipe to the left. */
    public void setOffsetLeft(float offsetLeft) {
        controller.setOffsetLeft(offsetLeft);
    }

    /** Pixels of the front view left showing when a row is opened by a swipe to the right. */
    public void setOffsetRight(float offsetRight) {
        controller.setOffsetRight(offsetRight);
    }

    /** Duration of the open and close animations; 0 moves the rows at once. */
    public void setAnimationTime(long animationTime) {
        controller.setAnimationTime(animationTime);
    }

    /** Whether a long press opens the row. */
    public void setSwipeOpenOnLongPress(boolean openOnLongPress) {
        controller.setOpenOnLongPress(openOnLongPress);
    }

    public void setSwipeScrollListener(SwipeScrollListener listener) {
        controller.setListener(listener);
    }

    /** The list's own scroll listener watches for scrolling; this one is told after it. */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        controller.setScrollListener(listener);
    }

    public void closeOpenedItems() {
        controller.closeOpenedItems();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (controller.onInterceptTouchEvent(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (controller.onTouchEvent(ev)) {
            // While a row is swiped, the list's own press and long press are called off.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        // A tap on a list with an opened row only closes it.
        if (controller.hasOpenedItem()) {
            controller.closeOpenedItems();
            return true;
        }
        boolean handled = super.performItemClick(view, position, id);
        controller.notifyItemClick(position);
        return handled;
    }
}
