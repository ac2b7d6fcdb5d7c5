// Stand-in for the PanoramaGL 360° panorama renderer (com.panoramagl, not served by any registry).
// Renders nothing in 3D: it fills the activity with the panorama's picture shown flat, with the
// app's overlay layout on top, and keeps the camera settings it is given.
package com.panoramagl;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class PanoramaView {

    private final Context context;

    /** The camera used while no panorama is set. */
    private final PanoramaCamera defaultCamera = new PanoramaCamera();

    private int overlayLayoutId;

    private ImageView imageView;

    private SpherePanorama panorama;

    private PanoramaListener listener;

    /** context must be the Activity the panorama fills. */
    public PanoramaView(Context context) {
        this.context = context;
    }

    /** The layout drawn over the panorama; call before onCreate. */
    public void setContentView(int overlayLayoutId) {
        this.overlayLayoutId = overlayLayoutId;
    }

    /** Makes the activity's content: the picture, with the overlay layout on top. */
    public void onCreate() {
        FrameLayout root = new FrameLayout(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (overlayLayoutId != 0) {
            LayoutInflater.from(context).inflate(overlayLayoutId, root, true);
        }
        ((Activity) context).setContentView(root);
    }

    /** Nothing runs in the background, so there is nothing to resume. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
        panorama = null;
        listener = null;
    }

    public void setPanorama(SpherePanorama panorama) {
        this.panorama = panorama;
        if (imageView != null) {
            imageView.setImageBitmap(panorama != null && panorama.image != null ? panorama.image.bitmap : null);
        }
    }

    public void setListener(PanoramaListener listener) {
        this.listener = listener;
    }

    public PanoramaCamera getCamera() {
        return panorama != null ? panorama.getCamera() : defaultCamera;
    }

    /** Points the camera straight ahead again; animated asks for a gradual turn. */
    public void reset(boolean animated) {
        getCamera().reset();
    }

    /*
     * Touch settings. The flat stand-in does not turn or zoom by touch, so they change nothing.
     */

    public void setInertiaEnabled(boolean enabled) {
    }

    public void setZoomEnabled(boolean enabled) {
    }

    public void setInertiaSeconds(float seconds) {
    }

    /** How far, in pixels, a finger must move before it turns the camera. */
    public void setDragThreshold(int pixels) {
    }

    /** True while a panorama is shown: its view takes the touches. */
    public boolean onTouchEvent(MotionEvent event) {
        return panorama != null;
    }
}
