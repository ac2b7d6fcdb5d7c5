// Stand-in for the PanoramaGL 360° panorama renderer (com.panoramagl, not served by any registry):
// the picture a panorama is made of.
package com.panoramagl;

import android.graphics.Bitmap;

public class PanoramaImage {

    final Bitmap bitmap;

    /** With copy, the panorama keeps its own copy and the caller may recycle the bitmap. */
    public PanoramaImage(Bitmap bitmap, boolean copy) {
        this.bitmap = copy ? bitmap.copy(bitmap.getConfig(), false) : bitmap;
    }
}
