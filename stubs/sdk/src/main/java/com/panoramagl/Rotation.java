// Stand-in for the PanoramaGL 360° panorama renderer (com.panoramagl, not served by any registry):
// the direction the camera looks, in degrees.
package com.panoramagl;

public final class Rotation {

    /** Turn left/right. */
    public final float yaw;

    /** Tilt up/down. */
    public final float pitch;

    public Rotation(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }
}
