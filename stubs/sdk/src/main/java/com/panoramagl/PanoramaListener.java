// Stand-in for the PanoramaGL 360° panorama renderer (com.panoramagl, not served by any registry):
// callbacks from a PanoramaView; each does nothing unless overridden. The stand-in has no
// hotspots and no animations, so it never calls them.
package com.panoramagl;

import android.view.MotionEvent;

import java.util.List;

public abstract class PanoramaListener {

    /** A touch ended on one or more hotspots. */
    public void onTouchOnHotspots(PanoramaView view, List<Hotspot> hotspotsUnderTouch, MotionEvent event) {
    }

    public void onCameraAnimationBegin(PanoramaView view, CameraAnimation animationType, CameraAnimation animatingToValue) {
    }

    public void onCameraAnimationEnd(PanoramaView view, CameraAnimation animationType, CameraAnimation animatingToValue) {
    }
}
