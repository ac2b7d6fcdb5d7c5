// Stand-in for Google Maps Android API (com.google.android.gms.maps, play-services-maps; not on
// the class path): a marker placed on a GoogleMap by addMarker. Equal only to itself.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;

    private final String title;

    /** Only GoogleMap.addMarker makes markers. */
    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
