/*
 * On each run, toggles the Full360Activity's top bar and, once hasGyroscope is true, its bottom
 * bar as well.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

class PanoramaLoopRunnable
        implements Runnable {
    final Full360Activity activity;

    PanoramaLoopRunnable(Full360Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.toggleTopBar();
        if (activity.hasGyroscope) {
            activity.toggleBottomBar();
        }
    }
}
