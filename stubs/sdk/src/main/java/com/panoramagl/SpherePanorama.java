// Stand-in for the PanoramaGL 360° panorama renderer (com.panoramagl, not served by any registry):
// a panorama made of one equirectangular (2:1) picture.
package com.panoramagl;

public class SpherePanorama {

    private final PanoramaCamera camera = new PanoramaCamera();

    PanoramaImage image;

    public void setImage(PanoramaImage image) {
        this.image = image;
    }

    public PanoramaCamera getCamera() {
        return camera;
    }
}
