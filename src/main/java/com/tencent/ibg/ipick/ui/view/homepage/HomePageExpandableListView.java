/*
 * ExpandableListView that leaves mostly horizontal drags to its child views. onInterceptTouchEvent
 * sums the absolute x and y movement since the last ACTION_DOWN. While the horizontal total is
 * larger it declines to intercept; otherwise the normal list interception applies.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

public class HomePageExpandableListView extends ExpandableListView {

    private float lastX;

    private float lastY;

    /**
     * Movement totals for the current gesture, reset on ACTION_DOWN so each gesture starts from
     * zero.
     */
    private float totalDx;

    private float totalDy;

    public HomePageExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HomePageExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePageExpandableListView(Context context) {
        super(context);
    }

    /*
    * Does not intercept the gesture while the horizontal movement exceeds the vertical movement.
    */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDy = 0;
                totalDx = 0;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                // The totals grow by absolute steps, so moving right 10 and then left 10 counts 20
                // horizontally. Totals of 30 across and 12 down return false, which keeps the
                // gesture in the child.
                totalDx += Math.abs(x - lastX);
                totalDy += Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                if (totalDx > totalDy) {
                    return false;
                }
                break;
            default:
                break;
        }
        // For ACTION_DOWN, and for moves where the vertical total is at least as large, the
        // standard list interception decides.
        return super.onInterceptTouchEvent(event);
    }
}
