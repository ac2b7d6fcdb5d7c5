// Stand-in for Google Maps Android API (com.google.android.gms.maps, play-services-maps; not on
// the class path): a point given in degrees.
package com.google.android.gms.maps.model;

public final class LatLng {

    public final double latitude;

    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
