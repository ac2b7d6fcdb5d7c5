// Stand-in for Google Maps Android API (com.google.android.gms.maps, play-services-maps; not on
// the class path): a marker image, here only the drawable resource it names.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
