package com.tencent.ibg.ipick.ui.view.share;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.ax;

class ShareDialogImageTarget implements ax {
    final ShareDialog dialog;

    ShareDialogImageTarget(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        dialog.shareImage = bitmap;
    }

    @Override
    public void a(Drawable drawable) {

    }

    @Override
    public void b(Drawable drawable) {
    }
}
