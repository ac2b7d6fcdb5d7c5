package com.tencent.ibg.ipick.ui.widget.autoscrollviewpager;

/**
 * Moves the pager one page on each run.
 */
class AutoScrollRunnable implements Runnable {
    final AutoScrollViewPager pager;

    AutoScrollRunnable(AutoScrollViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.scrollOnce();
    }
}
