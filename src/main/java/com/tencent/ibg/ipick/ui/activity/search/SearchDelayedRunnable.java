package com.tencent.ibg.ipick.ui.activity.search;

/**
 * Runnable that shows the guidance in SearchActivity if the activity is still alive.
 */
class SearchDelayedRunnable implements Runnable {

    final SearchActivity activity;

    SearchDelayedRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This runs after a delay, so the activity may be gone; guidance shows only while it is
        // alive and not finishing.
        if (activity.isAlive && !activity.isFinishing()) {
            activity.showGuidance();
        }
    }
}
