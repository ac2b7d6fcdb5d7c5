// Stand-in for the PanoramaGL 360° panorama renderer (com.panoramagl, not served by any registry):
// a touchable spot inside a panorama, told apart by its id.
package com.panoramagl;

public class Hotspot {

    private final int id;

    public Hotspot(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
