/*
 * Supplies the popup for map markers, showing the map screen restaurant's name and rating. One
 * view is inflated up front and reused for every popup, and its two text fields are rebound on
 * each call.
 */
package com.tencent.ibg.ipick.ui.activity.search;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.tencent.ibg.ipick.R;

class MapInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private final View infoView;
    final RestLocMapActivity activity;

    MapInfoWindowAdapter(RestLocMapActivity activity) {
        this.activity = activity;

        // init the view of the info view
        infoView = activity.getLayoutInflater().inflate(R.layout.map_marker, null);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // bind the restaurant to the info window
        TextView nameTextView = (TextView) infoView.findViewById(R.id.map_marker_name_tv);
        // The text comes from activity.restaurant, not from the marker argument, so any marker
        // shows the same restaurant.
        nameTextView.setText(activity.restaurant.getmName());

        TextView ratingTextView = (TextView) infoView.findViewById(R.id.map_marker_rating_tv);
        ratingTextView.setText(activity.restaurant.getmRatingString());

        // return info window
        return infoView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Because getInfoWindow never returns null, the map uses that full window and never asks
        // for contents.
        return null;
    }
}
