/*
 * Shows the image download's progress as a whole-number percentage in the activity's loading text.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class ImageLoadProgressListener
        implements ImageLoadingProgressListener {
    final Full360Activity activity;

    ImageLoadProgressListener(Full360Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressUpdate(String url, View view, int current, int total) {
        // For example, 512 of 2048 gives 25, and the fraction is truncated rather than rounded. A
        // zero total, or a current value of zero or less, shows 0% and avoids dividing by zero.
        int progress = ( total != 0 && current > 0) ? (int) (current * 100.0f / total) : 0;
        activity.loadingText.setText(String.format("%d%%", progress));
    }
}
