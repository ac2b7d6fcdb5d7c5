package com.tencent.ibg.ipick.ui.activity.restaurant;

class ZoomInRunnable
        implements Runnable {
    final Full360Activity activity;

    ZoomInRunnable(Full360Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Turns the camera 0.1 degree further. The runnable then reposts itself
        // every 10 ms until it is removed from uiHandler.
        final float yaw = (float) (activity.panoramaView.getCamera().getYaw() + 0.1);
        activity.panoramaView.getCamera().setYaw(yaw);
        activity.uiHandler.postDelayed(this, 10);
    }
}
