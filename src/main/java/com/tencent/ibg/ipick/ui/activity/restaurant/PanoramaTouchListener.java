package com.tencent.ibg.ipick.ui.activity.restaurant;

import android.view.MotionEvent;

import com.panoramagl.ba;

import java.util.List;

/**
 * sensorLocked is true between the a_5 and c callbacks, and is set before the call is passed on to
 * ba.
 */
class PanoramaTouchListener
        extends ba {
    final Full360Activity activity;

    PanoramaTouchListener(Full360Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.panoramagl.r panorama, List<com.panoramagl.ios.d> hotspotsUnderTouch, MotionEvent event) {
        // hotspotsUnderTouch must be non-empty, since only its first entry is read. When its a()
        // is 2, either b(true) or a(true) is called, depending on b_6().
        if (hotspotsUnderTouch.get(0).a() == 2) {
            if (activity.panoramaView.a_11().b_6() == 2) {
                activity.panoramaView.a_11().b(true);
            } else {
                activity.panoramaView.a_11().a(true);
            }
        }
    }

    @Override
    public void a_5(com.panoramagl.r panorama, com.panoramagl.ios.a.a_2 animationType, com.panoramagl.ios.a.a_2 animatingToValue) {
        activity.sensorLocked = true;
        super.a_5(panorama, animationType, animatingToValue);
    }

    @Override
    public void c(com.panoramagl.r panorama, com.panoramagl.ios.a.a_2 animationType, com.panoramagl.ios.a.a_2 animatingToValue) {
        activity.sensorLocked = false;
        super.c(panorama, animationType, animatingToValue);
    }
}
