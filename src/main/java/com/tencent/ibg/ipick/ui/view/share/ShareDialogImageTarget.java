/*
 * A Picasso target that copies a loaded bitmap into the owning ShareDialog's shareImage field. A
 * failed load and the pre-load placeholder are ignored, so shareImage keeps its previous value in
 * those cases.
 */
package com.tencent.ibg.ipick.ui.view.share;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class ShareDialogImageTarget implements Target {
    /**
     * Picasso keeps only a weak reference to a Target, so the caller must hold this object until
     * loading finishes.
     */
    final ShareDialog dialog;

    ShareDialogImageTarget(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        dialog.shareImage = bitmap;
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {

    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }
}
