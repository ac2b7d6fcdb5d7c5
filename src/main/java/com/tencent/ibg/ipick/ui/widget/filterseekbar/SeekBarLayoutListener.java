/*
 * Runs once, after a layout pass in which FilterSeekBar.items is set. It unregisters itself,
 * records the thumb width and gives the track equal side margins derived from the label spacing.
 * It then places the thumb at the current index without animation.
 */
package com.tencent.ibg.ipick.ui.widget.filterseekbar;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class SeekBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final FilterSeekBar seekBar;

    SeekBarLayoutListener(FilterSeekBar aSeekBar) {
        seekBar = aSeekBar;
    }

    @Override
    public void onGlobalLayout() {
        if (seekBar.items != null) {
            // The removal method was renamed at API 16, so the older name is used below that
            // level.
            if (Build.VERSION.SDK_INT >= 16) {
                seekBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                seekBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }

            seekBar.thumbWidth = seekBar.thumbImage.getMeasuredWidth();

            int count = seekBar.items.size();
            View lastChild = seekBar.labelLayout.getChildAt(count - 1);

            int childWidth = lastChild.getMeasuredWidth();
            int interval = (seekBar.labelLayout.getMeasuredWidth() - childWidth) / (count - 1);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) seekBar.trackLayout.getLayoutParams();

            // Example: labels 600 wide, margins of 100 each, 4 items and interval 180 give (600 +
            // 200 - 720) / 2 = 40 on both sides.
            params.leftMargin = (seekBar.labelLayout.getMeasuredWidth() + params.leftMargin + params.rightMargin - count * interval) / 2;
            params.rightMargin = params.leftMargin;
            seekBar.trackLayout.setLayoutParams(params);

            seekBar.setSelectedIndex(seekBar.currentIndex, false);
        }
    }
}
