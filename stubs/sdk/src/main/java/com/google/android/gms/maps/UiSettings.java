// Stand-in for Google Maps Android API (com.google.android.gms.maps, play-services-maps; not on
// the class path): which of the map's own buttons show. The stand-in draws no buttons, so the
// choices change nothing.
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
