/*
 * Follows the panorama image download for a Full360Activity. On failure it shows the panorama
 * container and the error layout. On success it hides both, sets hasGyroscope, gives the bitmap to
 * the activity and schedules autoRotateRunnable. Start and cancel events are ignored.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.ibg.mobileanalytics.library.util.Logger;

class ImageLoadListener
        implements ImageLoadingListener {
    final Full360Activity activity;

    ImageLoadListener(Full360Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String url, View view) {
    }

    @Override
    public void onLoadingFailed(String url, View view, FailReason reason) {
        // The container and error layout stay visible until a later load succeeds and hides them.
        activity.panoramaContainer.setVisibility(View.VISIBLE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String url, View view, Bitmap loadedImage) {
        Logger.error("123", "onLoadingComplete");
        // Setting hasGyroscope here lets PanoramaLoopRunnable start toggling the bottom bar, which
        // it does only after an image has loaded.
        activity.hasGyroscope = true;
        activity.panoramaContainer.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.GONE);
        activity.setPanoramaBitmap(loadedImage);

        // autoRotateRunnable runs 10 ms later on the UI handler, after the bitmap has been set.
        activity.uiHandler.postDelayed(activity.autoRotateRunnable, 10);
    }

    @Override
    public void onLoadingCancelled(String url, View view) {
    }
}
