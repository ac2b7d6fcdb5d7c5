package com.tencent.ibg.ipick.ui.activity.restaurant;

import android.view.MotionEvent;

import com.panoramagl.CameraAnimation;
import com.panoramagl.Hotspot;
import com.panoramagl.PanoramaListener;
import com.panoramagl.PanoramaView;

import java.util.List;

/**
 * sensorLocked is true between the animation begin and end callbacks, and is set before the call
 * is passed on to PanoramaListener.
 */
class PanoramaTouchListener
        extends PanoramaListener {
    final Full360Activity activity;

    PanoramaTouchListener(Full360Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchOnHotspots(PanoramaView panorama, List<Hotspot> hotspotsUnderTouch, MotionEvent event) {
        // hotspotsUnderTouch must be non-empty, since only its first entry is read. When its
        // id is 2, the camera zooms out at zoom level 2 and zooms in otherwise.
        if (hotspotsUnderTouch.get(0).getId() == 2) {
            if (activity.panoramaView.getCamera().getZoomLevel() == 2) {
                activity.panoramaView.getCamera().zoomOut(true);
            } else {
                activity.panoramaView.getCamera().zoomIn(true);
            }
        }
    }

    @Override
    public void onCameraAnimationBegin(PanoramaView panorama, CameraAnimation animationType, CameraAnimation animatingToValue) {
        activity.sensorLocked = true;
        super.onCameraAnimationBegin(panorama, animationType, animatingToValue);
    }

    @Override
    public void onCameraAnimationEnd(PanoramaView panorama, CameraAnimation animationType, CameraAnimation animatingToValue) {
        activity.sensorLocked = false;
        super.onCameraAnimationEnd(panorama, animationType, animatingToValue);
    }
}
