// Stand-in for the PanoramaGL 360° panorama renderer (com.panoramagl, not served by any registry):
// describes a camera animation in PanoramaListener's callbacks. The stand-in camera never
// animates, so none is ever made.
package com.panoramagl;

public final class CameraAnimation {

    private CameraAnimation() {
    }
}
