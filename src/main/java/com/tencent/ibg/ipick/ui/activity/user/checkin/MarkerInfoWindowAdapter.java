/*
 * Supplies the Google Maps info window for check-in markers from one view that is inflated once
 * and refilled for each marker. The name comes from the marker title, and the rating comes from
 * the summary the fragment stored for that marker.
 */
package com.tencent.ibg.ipick.ui.activity.user.checkin;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap.InfoWindowAdapter;
import com.google.android.gms.maps.model.Marker;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;

class MarkerInfoWindowAdapter implements InfoWindowAdapter {

    final UserCheckInMapFragment fragment;
    private final View view;

    MarkerInfoWindowAdapter(UserCheckInMapFragment fragment) {
        this.fragment = fragment;
        view = fragment.getActivity().getLayoutInflater().inflate(R.layout.map_info_window, null);
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here is fine because getInfoWindow returns the inflated view for every
        // marker, and the maps library then uses that view as the whole window.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        RestaurantSummary summary = fragment.summaryByMarker.get(marker);

        TextView tv = (TextView) view.findViewById(R.id.restaurant_name_tv);
        tv.setText(marker.getTitle());
        if (summary != null) {
            tv = (TextView) view.findViewById(R.id.restaurant_rating_tv);
            tv.setText(summary.getmRatingString());
        }

        return view;
    }
}
