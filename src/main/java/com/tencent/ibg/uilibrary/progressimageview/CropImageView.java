/*
 * Turns raw touch events into panning, pinch zoom and taps, using the matrix operations of
 * ImageViewTouchBase. With one pointer, a move pans the image by the finger's delta, and a lift or
 * cancel animates the image back into the centred position. A lift near the press point also
 * counts as a click. With two pointers, the first two-finger event records a pinch baseline
 * (distance, midpoint and scale), and later moves derive a new scale from the change in distance.
 * The pinching flag links the two modes: any two-pointer event sets it and the next one-pointer
 * event clears it, so the first single-finger move after a pinch only resets the last position
 * instead of jumping.
 */
package com.tencent.ibg.uilibrary.progressimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.ibg.common.DeviceInfo;

/**
 * 支持单指拖动和双指缩放的图片视图。
 */
public class CropImageView extends ImageViewTouchBase {

    float downX;
    float downY;
    float lastX;
    float lastY;
    boolean pinching = false;
    double startDistance;
    double startScale = 1.0;

    double currentScale = 1.0;
    float pinchCenterX;
    float pinchCenterY;
    /**
     * Used only until a constructor overwrites it with the device screen width; it controls how
     * sensitive the pinch is.
     */
    double screenWidth = 480;
    int pointerId;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenWidth = DeviceInfo.getScreenWidth(context);
    }


    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        screenWidth = DeviceInfo.getScreenWidth(context);
    }

    /**
     * The point is given in image coordinates and is mapped through the current image matrix into
     * view coordinates before zooming. A duration of 1 ms makes the zoom finish as soon as one
     * millisecond has passed.
     */
    public void zoomAtImagePoint(float newScale, float posX, float posY) {
        float[] realPos = new float[]{posX, posY};
        getImageMatrix().mapPoints(realPos);
        zoomAnimated(newScale, realPos[0], realPos[1], 1.0f);
    }

    private void dragBy(float dx, float dy) {
        panBy(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() == 1) {
            // With one pointer, the unmasked action equals the plain down, move, up and cancel
            // codes matched below.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pointerId = event.getPointerId(0);
                    downX = event.getX();
                    downY = event.getY();
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (pinching) {
                        lastX = event.getX();
                        lastY = event.getY();
                    } else {
                        dragBy(event.getX() - lastX, event.getY() - lastY);
                        lastX = event.getX();
                        lastY = event.getY();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    scrollToCenter(true, true, 200);
                    break;
                case MotionEvent.ACTION_UP:
                    lastX = event.getX();
                    lastY = event.getY();

                    scrollToCenter(true, true, 200);
                    
                    int currentPointerId = event.getPointerId(0);
                    // A lift counts as a tap only when it is within 20 px of the press on both
                    // axes and comes from the same pointer id as the press; performClick then runs
                    // the click listener.
                    if (Math.abs(downX - lastX) < 20 && Math.abs(downY - lastY) < 20 && currentPointerId == pointerId) {
                        performClick();
                    }
                    break;
                default:
                    break;
            }
            pinching = false;

        } else if (event.getPointerCount() == 2) {
            //双指滑动过程中(MotionEvent.ACTION_MOVE)，不相应单指事件(MotionEvent.ACTION_UP)
            if (!pinching) {
                // The baseline is captured only on the first two-pointer event after
                // single-pointer handling, so every later move in the same pinch is measured
                // against this distance, midpoint and scale.
                startDistance = Math.sqrt(Math.pow(event.getX(0) - event.getX(1), 2)
                        + Math.pow(event.getY(0) - event.getY(1), 2));
                pinchCenterX = (float) ((event.getX(0) + event.getX(1)) / 2.0);
                pinchCenterY = (float) ((event.getY(0) + event.getY(1)) / 2.0);
                startScale = currentScale;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pointerId = event.getPointerId(0);
                    downX = event.getX();
                    downY = event.getY();

                    break;
                case MotionEvent.ACTION_MOVE:
                    double currentDistance = Math.sqrt(Math.pow(event.getX(0) - event.getX(1), 2)
                            + Math.pow(event.getY(0) - event.getY(1), 2));
                    // Distance changes of 4 px or less are ignored. Example: with screenWidth 1080
                    // and startScale 1.0, fingers that move 162 px further apart give 1.0 * (1 +
                    // 162 / 810) = 1.2. The result is then clamped to the range 0.5 to 3.0.
                    int distanceDelta = (int) Math.floor(currentDistance - startDistance);
                    if (Math.abs(distanceDelta) > 4) {
                        currentScale = (startScale * (1.0 + distanceDelta / (double) (0.75 * screenWidth)));

                        currentScale = Math.min(Math.max(currentScale, 0.5), 3.0);
                        // The zoom centre is the midpoint captured when the pinch began, not the
                        // fingers' current midpoint.
                        zoomAnimated((float) currentScale, pinchCenterX, pinchCenterY, 1.0f);
                    }

                    break;
                default:
                    break;

            }
            pinching = true;
        }

        // Always returns true, consuming every event so this view keeps receiving the rest of the
        // gesture.
        return true;
    }


    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

}
