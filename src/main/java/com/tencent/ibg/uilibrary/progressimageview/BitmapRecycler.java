package com.tencent.ibg.uilibrary.progressimageview;

import android.graphics.Bitmap;

/**
 * Takes the bitmaps an image view no longer shows.
 */
public interface BitmapRecycler {
    public void recycle(Bitmap bitmap);
}
