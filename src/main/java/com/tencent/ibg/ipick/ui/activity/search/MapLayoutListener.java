/*
 * Moves the map camera to the restaurant marker at zoom 18, once, after the content view's first
 * global layout. It unregisters itself on the first callback, so later layout passes leave the
 * camera alone. The activity's map and restaurantMarker must be set before that layout.
 */
package com.tencent.ibg.ipick.ui.activity.search;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;

class MapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final RestLocMapActivity activity;
    final View contentView;

    MapLayoutListener(RestLocMapActivity context, View target) {
        this.activity = context;
        this.contentView = target;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        // remove this listener
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        // do a map update
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(activity.restaurantMarker.getPosition(), 18.0F);
        activity.map.moveCamera(update);
    }
}
