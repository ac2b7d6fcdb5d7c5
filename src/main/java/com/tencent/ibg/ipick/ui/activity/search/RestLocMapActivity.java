/*
 * Shows one restaurant, looked up by the KEY_RESTAURANT_ID intent extra, as a marker on a Google
 * map with the user's location layer enabled. onCreate loads the restaurant summary first because
 * both map setup and the navigation bar title read it. If no summary is found, the map still
 * appears, but with no marker and no title. Tapping the marker's info window calls openDirections.
 * openDirections builds a Google Maps directions URL, from the user's position when one is known,
 * and passes it to startMapsIntent. startMapsIntent picks which installed app handles the URL.
 */
package com.tencent.ibg.ipick.ui.activity.search;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.view.toast.ToastUtil;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationBackListenerFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory.NavigationItemType;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

import java.util.List;

public class RestLocMapActivity extends BaseAppActivity implements OnInfoWindowClickListener, OnMarkerClickListener {
    GoogleMap map;
    Marker restaurantMarker;
    RestaurantSummary restaurant;
    private NavigationBar navigationBar;
    private String restaurantId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903078);
        // Must run before initMap and initNavigationBar, which both depend on restaurant being
        // set.
        loadRestaurant();
        initMap();
        initNavigationBar();
    }

    public void loadRestaurant() {
        this.restaurantId = getIntent().getStringExtra("KEY_RESTAURANT_ID");
        this.restaurant = LogicManagerProvider.getRestaurantLogicManager().getRestaurantSummary(this.restaurantId);
    }

    private void initMap() {
        // The map is fetched only once; if getMap returns null, map stays null and no
        // configuration is applied.
        if (this.map == null) {
            this.map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
            if (this.map != null) {
                configureMap();
            }
        }
    }

    private void configureMap() {
        this.map.getUiSettings().setZoomControlsEnabled(false);
        this.map.setMyLocationEnabled(true);
        this.map.getUiSettings().setMyLocationButtonEnabled(true);
        // Without a restaurant, only the UI settings above apply: no marker, info window adapter
        // or click listeners are attached.
        if (this.restaurant == null) {
            return;
        }
        this.restaurantMarker = this.map.addMarker(new MarkerOptions().position(new LatLng(this.restaurant.getmLatitude(), this.restaurant.getmLongitude())).title(this.restaurant.getmName()).icon(BitmapDescriptorFactory.fromResource(2130837951)).flat(true));
        this.map.setInfoWindowAdapter(new MapInfoWindowAdapter(this));
        this.map.setOnMarkerClickListener(this);
        this.map.setOnInfoWindowClickListener(this);
        View mapView = getSupportFragmentManager().findFragmentById(R.id.map).getView();
        // A global layout listener can only be added to a live ViewTreeObserver; adding one to a
        // dead observer throws IllegalStateException.
        if (mapView != null && mapView.getViewTreeObserver().isAlive()) {
            mapView.getViewTreeObserver().addOnGlobalLayoutListener(new MapLayoutListener(this, mapView));
        }
    }

    protected void initNavigationBar() {
        this.navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
        this.navigationBar.getTitleView().setTextColor(-1);
        // The title is left unset when the restaurant summary could not be loaded.
        if (this.restaurant != null) {
            this.navigationBar.setTitle(this.restaurant.getmName());
        }
        this.navigationBar.setLeftView(NavigationItemFactory.createView(this, NavigationItemType.IC_BACK_WHITE));
        this.navigationBar.setLeftClickListener(NavigationBackListenerFactory.createBackListener(this));
        this.navigationBar.setRightView(NavigationItemFactory.createView(this, NavigationItemType.IC_MAP_NAVIGATE));
        this.navigationBar.setRightClickListener(new MapButtonClickListener(this));
    }

    final void openDirections() {
        // The navigation event is tracked even when there is no restaurant and nothing else
        // happens.
        AnalyticsEvents.trackMapNavigation();
        if (this.restaurant == null) {
            return;
        }
        // The current position counts as unknown when there is no map or when the map has no
        // location fix yet.
        Location myLocation = this.map != null ? this.map.getMyLocation() : null;
        String url;
        Intent mapsIntent;
        // With a fix, both ends are given as lat,lng pairs, e.g. saddr=22.5,114.1&daddr=22.3,114.2
        // for a user at 22.5,114.1 and a restaurant at 22.3,114.2.
        if (myLocation != null) {
            url = "http://maps.google.com/maps?saddr=" + myLocation.getLatitude() + "," + myLocation.getLongitude() + "&daddr=" + this.restaurant.getmLatitude() + "," + this.restaurant.getmLongitude();
            mapsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startMapsIntent(mapsIntent);
            return;
        }
        // Without a fix, only the destination is given, as the restaurant's location text passed
        // through Uri.encode so spaces and punctuation are escaped in the query.
        url = "http://maps.google.com/maps?daddr=" + Uri.encode(this.restaurant.getmLocation());
        mapsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startMapsIntent(mapsIntent);
    }

    private void startMapsIntent(Intent mapsIntent) {
        // If no activity can handle the VIEW intent, a toast is shown, because startActivity with
        // no handler would throw ActivityNotFoundException.
        List<ResolveInfo> activities = getPackageManager().queryIntentActivities(mapsIntent, 65536);
        if (activities == null || activities.size() <= 0) {
            ToastUtil.show(this, LocaleUtils.getString(2131100287));
            return;
        }
        // Prefer the Google Maps app when it is installed
        for (ResolveInfo resolveInfo : activities) {
            if ("com.google.android.apps.maps".equals(resolveInfo.activityInfo.applicationInfo.packageName)) {
                // setClassName makes the intent explicit, so it goes straight to the Maps activity
                // without a chooser.
                mapsIntent.setClassName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);
                startActivity(mapsIntent);
                return;
            }
        }
        // With no Maps app among the handlers, the implicit intent is started and the system
        // resolves it.
        startActivity(mapsIntent);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false keeps the map's default marker handling, which opens the info window
        // that leads to onInfoWindowClick.
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        openDirections();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
