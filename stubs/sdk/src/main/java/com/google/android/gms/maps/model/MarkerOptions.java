// Stand-in for Google Maps Android API (com.google.android.gms.maps, play-services-maps; not on
// the class path): what a marker is made from; each setter returns this for chaining.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    LatLng position;

    String title;

    BitmapDescriptor icon;

    boolean flat;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** A flat marker lies on the map instead of facing the viewer. */
    public MarkerOptions flat(boolean flat) {
        this.flat = flat;
        return this;
    }
}
