// Stand-in for the PanoramaGL 360° panorama renderer (com.panoramagl, not served by any registry):
// the camera inside the panorama. It only keeps its settings; nothing is drawn from them (the
// stand-in view shows the image flat).
package com.panoramagl;

public class PanoramaCamera {

    private float yaw;

    private float pitch;

    /** 0 (widest) to 1 (closest). */
    private float zoomFactor = 0.5f;

    private int zoomMin;

    private int zoomMax;

    /** Steps of zoomIn/zoomOut, from 0. */
    private int zoomLevel;

    public Rotation getRotation() {
        return new Rotation(yaw, pitch);
    }

    /** sender is whoever moves the camera. */
    public void lookAt(Object sender, float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public float getYaw() {
        return yaw;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public void setZoomFactor(float zoomFactor) {
        this.zoomFactor = Math.max(0f, Math.min(1f, zoomFactor));
    }

    public void setZoomMin(int zoomMin) {
        this.zoomMin = zoomMin;
    }

    public void setZoomMax(int zoomMax) {
        this.zoomMax = zoomMax;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    /** animated asks for a gradual change; the stand-in changes at once. */
    public void zoomIn(boolean animated) {
        zoomLevel++;
    }

    public void zoomOut(boolean animated) {
        if (zoomLevel > 0) {
            zoomLevel--;
        }
    }

    /** Back to looking straight ahead at the middle zoom. */
    void reset() {
        yaw = 0;
        pitch = 0;
        zoomFactor = 0.5f;
        zoomLevel = 0;
    }
}
