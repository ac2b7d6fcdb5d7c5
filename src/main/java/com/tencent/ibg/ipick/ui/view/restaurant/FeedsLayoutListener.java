/*
 * Waits for the feeds item's photo view to be laid out, which gives it a real width, and keeps the
 * ratio and url passed at construction until then.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tencent.ibg.ipick.util.LocaleUtils;

// Sizes the photo by its width and ratio once laid out, then loads the image.
class FeedsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RestaurantInfoConfigFeedsItemView view;
    final double ratio;
    final String url;

    FeedsLayoutListener(RestaurantInfoConfigFeedsItemView view, double ratio, String url) {
        this.view = view;
        this.ratio = ratio;
        this.url = url;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the resize happens once; setLayoutParams triggers another layout pass,
        // which would otherwise call this again.
        this.view.photoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ViewGroup.LayoutParams photoViewParams = this.view.photoView.getLayoutParams();
        // Height is width divided by ratio, truncated by the int cast: width 600 with ratio 1.5
        // gives 400, and width 601 gives 400.67, stored as 400.
        photoViewParams.height = (int)(this.view.photoView.getWidth() / this.ratio);
        this.view.photoView.setLayoutParams(photoViewParams);
        // The image loads only after the size is set, with a fixed drawable shown as the
        // placeholder.
        this.view.photoView.loadImage(this.url, LocaleUtils.getDrawable(2130837612));
    }
}
