package com.tencent.ibg.ipick.ui.activity.restaurant;

class ZoomInRunnable
        implements Runnable {
    final Full360Activity activity;

    ZoomInRunnable(Full360Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Adds 0.1 to the value from k() and passes it to m(). The runnable then reposts itself
        // every 10 ms until it is removed from uiHandler.
        final float zoom = (float) (activity.panoramaView.a_11().k() + 0.1);
        activity.panoramaView.a_11().m(zoom);
        activity.uiHandler.postDelayed(this, 10);
    }
}
