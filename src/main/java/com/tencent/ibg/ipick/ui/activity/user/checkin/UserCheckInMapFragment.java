/*
 * Plots a user's cached check-ins on a Google map held in a child SupportMapFragment. onCreate
 * takes the check-in list from the user logic manager, onCreateView sets up the map, and
 * setupMapUi adds one flat marker per non-null check-in and moves the camera to the last entry.
 * summaryByMarker links each marker to its restaurant, so MarkerInfoWindowAdapter can fill the
 * info window and a tap on that window opens the restaurant's detail.
 */
package com.tencent.ibg.ipick.ui.activity.user.checkin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的签到 Map视图
 *
 */
public class UserCheckInMapFragment extends BaseAppFragment implements OnInfoWindowClickListener, OnMarkerClickListener {

    private GoogleMap map;
    protected ModuleList summaries;
    protected String userId;

    protected Map<Marker, RestaurantSummary> summaryByMarker = new HashMap<Marker, RestaurantSummary>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadSummaries();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_user_check_in_map, null);

        // Finds the map fragment by R.id.mapview in this fragment's child fragment manager. If getMap
        // returns null, map stays null and the next call tries again.
        initMap();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void loadSummaries() {
        Bundle bl = getArguments();
        userId = bl.getString("KEY_USER_ID");

        // With no KEY_USER_ID argument, summaries stays null and the map gets no markers.
        if (userId != null) {
            summaries = LogicManagerProvider.getUserLogicManager().getCheckIns(userId);
        }
    }

    private void initMap() {
        if (map == null) {
            map = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapview)).getMap();

            if (map != null) {
                setupMapUi();
            }
        }
    }

    private void setupMapUi() {
        map.getUiSettings().setZoomControlsEnabled(false);
        // Turns on the my-location layer and its button, while the zoom buttons stay off.
        map.setMyLocationEnabled(true);
        map.getUiSettings().setMyLocationButtonEnabled(true);

        addAllMarkers();
    }

    protected void addAllMarkers() {
        if (summaries != null) {
            for (int i = 0; i < summaries.size(); i++) {
                RestaurantSummary summary = (RestaurantSummary) summaries.get(i);
                if (summary != null) {
                    addMarker(summary);
                }
                // The camera goes to the last entry at zoom 12; for example, with three check-ins
                // it centres on the third. If the last entry is null, the camera is not moved.
                if (i == summaries.size() - 1 && summary != null) {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(summary.getmLatitude(), summary.getmLongitude()), 12));

                }

            }
        }

    }

    protected void addMarker(RestaurantSummary summary) {
        Marker marker = map.addMarker(new MarkerOptions().position(new LatLng(summary.getmLatitude(), summary.getmLongitude())).title(summary.getmName())
                .flat(true));

        // Kept so the info window and its click handler can find the summary from the marker the
        // map hands back.
        summaryByMarker.put(marker, summary);

        map.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
        map.setOnMarkerClickListener(this);
        map.setOnInfoWindowClickListener(this);

        // The layout listener is attached to the map fragment's view only when that view exists
        // and its tree observer is still alive.
        View view = getChildFragmentManager().findFragmentById(R.id.mapview).getView();

        if (view != null && view.getViewTreeObserver().isAlive()) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new MapViewLayoutListener(this, view));
        }

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false lets the map run its default marker behaviour, moving the camera to the
        // marker and opening its info window.
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker infoWindow) {
        RestaurantSummary summary = summaryByMarker.get(infoWindow);
        // Opens the restaurant detail action for the marker's restaurant id; a marker without a
        // stored summary is ignored.
        if (summary != null) {
            ActionPerformerFactory.performAction("restaurantdetail", summary.getmRestaurantId(), getActivity());
        }
    }

}
