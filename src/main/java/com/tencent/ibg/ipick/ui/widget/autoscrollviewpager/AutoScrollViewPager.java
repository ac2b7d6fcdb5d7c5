/*
 * startAutoScroll posts scrollRunnable after interval; each run calls scrollOnce, which moves one
 * page and posts the runnable again while autoScrolling is set, so a single chain of delayed posts
 * drives the scrolling. Pending posts are removed before each new start so only one chain runs.
 * Detaching drops the pending post, and attaching again restarts it if autoScrolling is still set.
 */
package com.tencent.ibg.ipick.ui.widget.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that, once startAutoScroll is called, moves to the next page every interval
 * milliseconds, going back to the first after the last. It stops when taken off the window.
 */
public class AutoScrollViewPager extends ViewPager {

    public static final long DEFAULT_INTERVAL = 1500;

    private long interval = DEFAULT_INTERVAL;
    private boolean autoScrolling = false;
    private final Runnable scrollRunnable = new AutoScrollRunnable(this);

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        autoScrolling = true;
        removeCallbacks(scrollRunnable);
        postDelayed(scrollRunnable, interval);
    }

    void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter != null ? adapter.getCount() : 0;
        // With no adapter or one page nothing moves, but the chain keeps going.
        if (count > 1) {
            int next = getCurrentItem() + 1;
            // With 3 pages, page 0 moves to 1 with animation; page 2 gives next 3, which jumps to
            // 0 without animation.
            setCurrentItem(next >= count ? 0 : next, next < count);
        }
        if (autoScrolling) {
            postDelayed(scrollRunnable, interval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScrolling) {
            removeCallbacks(scrollRunnable);
            postDelayed(scrollRunnable, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }
}
