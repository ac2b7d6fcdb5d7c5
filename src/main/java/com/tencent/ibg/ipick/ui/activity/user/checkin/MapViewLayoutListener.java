/*
 * Waits for one global layout pass of a map view and detaches itself right away, so it runs once
 * per registration.
 */
package com.tencent.ibg.ipick.ui.activity.user.checkin;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

class MapViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final UserCheckInMapFragment fragment;
    final View view;

    MapViewLayoutListener(UserCheckInMapFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        // Below Jelly Bean only the older removeGlobalOnLayoutListener exists; the newer name is
        // used from API 16 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
