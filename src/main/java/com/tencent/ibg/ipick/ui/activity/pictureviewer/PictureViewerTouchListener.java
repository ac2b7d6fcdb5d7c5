/*
 * Detects a tap on the description area from raw touches. The down position is stored in the
 * activity's touchStartX and touchStartY, and an up event near that point calls
 * onDescriptionTapped. For example, a down at (100, 200) and an up at (129, 229) counts as a tap,
 * but an up at (130, 200) does not, because 30 is not below 30. Returning false leaves the event
 * unconsumed, so the view's other touch handling still runs.
 */
package com.tencent.ibg.ipick.ui.activity.pictureviewer;

import android.view.MotionEvent;
import android.view.View;

class PictureViewerTouchListener implements View.OnTouchListener {

    final PictureViewerActivity activity;

    PictureViewerTouchListener(PictureViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.touchStartX = event.getX();
                activity.touchStartY = event.getY();

                break;

            // Cancel ends the gesture without running onDescriptionTapped, even within 30 pixels on both
            // axes.
            case MotionEvent.ACTION_CANCEL:
                break;

            case MotionEvent.ACTION_UP:
                // Treat a touch that barely moved as a tap
                if (Math.abs(event.getX() - activity.touchStartX) < 30 &&
                        Math.abs(event.getY() - activity.touchStartY) < 30) {
                    activity.onDescriptionTapped();
                }
                break;

            default:
                break;
        }
        return false;
    }
}
