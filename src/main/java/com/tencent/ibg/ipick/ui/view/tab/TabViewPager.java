/*
 * A view pager whose touch paging can be switched off. While swipeEnabled is false, both touch
 * handling and interception return false, so drags neither turn pages nor are taken away from
 * child views.
 */
package com.tencent.ibg.ipick.ui.view.tab;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TabViewPager
extends ViewPager {
    /**
     * Starts true, so the pager swipes like a plain one until setSwipeEnabled(false) is called.
     */
    private boolean swipeEnabled = true;

    public TabViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.swipeEnabled) {
            return super.onTouchEvent(motionEvent);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (this.swipeEnabled) {
            return super.onInterceptTouchEvent(motionEvent);
        }
        return false;
    }

    public void setSwipeEnabled(boolean bl) {
        this.swipeEnabled = bl;
    }
}
