/*
 * A step selector that places a thumb image over one of items.size() evenly spaced labels. The
 * constructor inflates the layout and registers SeekBarLayoutListener, which, once items is set
 * and views are measured, centers the track and places the thumb through setSelectedIndex. Clicks
 * and horizontal drags move the thumb. On release the touch x becomes a clamped index that
 * setSelectedIndex reports to the listener and turns into thumb layout margins.
 */
package com.tencent.ibg.ipick.ui.widget.filterseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.ibg.ipick.R;

import java.util.ArrayList;

public class FilterSeekBar extends RelativeLayout implements View.OnClickListener {

    ImageView thumbImage;
    LinearLayout trackLayout;
    LinearLayout labelLayout;

    /**
     * Labels to choose among. While null, touches are ignored and setSelectedIndex only records
     * the index.
     */
    ArrayList<String> items;
    int currentIndex;
    int thumbWidth; // width of the thumb image view.

    private FilterSeekBarListener selectionListener;

    private float downX;
    private float downY;

    public FilterSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_filter_seekbar, this, true);

        labelLayout = (LinearLayout) this.findViewById(R.id.labelLayout);
        trackLayout = (LinearLayout) this.findViewById(R.id.trackLayout);
        thumbImage = (ImageView) this.findViewById(R.id.thumbImage);

        this.getViewTreeObserver().addOnGlobalLayoutListener(new SeekBarLayoutListener(this));
    }

    /**
     * Notifies the listener before storing the index, then derives slot spacing from measured
     * sizes: a 600px label row, a 60px last label and 4 items give interval (600 - 60) / 3 = 180,
     * and index 2 with a 40px thumb gives offset 2 * 180 + (180 - 40) / 2 = 430 past the track's
     * left margin.
     */
    final void setSelectedIndex(int index, boolean animated) {
        if (selectionListener != null)
            selectionListener.onIndexSelected(this, index, animated);
        currentIndex = index;
        if (items != null) {
            int count = items.size();
            View lastChild = labelLayout.getChildAt(count - 1);
            int childWidth = lastChild.getMeasuredWidth();
            int interval = (labelLayout.getMeasuredWidth() - childWidth) / (count - 1);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) thumbImage.getLayoutParams();
            // Vertical thumb position from measured heights, e.g. track 100, labels 40, thumb 30
            // and label 20 give 100 - 40 - 5 = 55.
            params.topMargin = trackLayout.getMeasuredHeight() - labelLayout.getMeasuredHeight() - (thumbImage.getMeasuredHeight() - lastChild.getMeasuredHeight()) / 2;

            int offset = (index * interval) + ((interval - thumbWidth) / 2);
            params.leftMargin = ((RelativeLayout.LayoutParams) trackLayout.getLayoutParams()).leftMargin + offset;
            thumbImage.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View view) {
        // The clicked view's id is taken as the index to select.
        setSelectedIndex(view.getId(), true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isBetter = false;
        if (items != null && !items.isEmpty()) {
            getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    // Returning true for the down event is what makes later move and up events
                    // arrive here.
                    isBetter = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float distanceX = downX - event.getX();
                    float distanceY = downY - event.getY();
                    // A move counts as a drag only when the horizontal distance from the down
                    // point exceeds the vertical one.
                    isBetter = Math.abs(distanceX) > Math.abs(distanceY);
                    if (isBetter) {
                        int count = items.size();
                        View lastChild = labelLayout.getChildAt(count - 1);

                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) thumbImage.getLayoutParams();
                        params.topMargin = trackLayout.getMeasuredHeight() - labelLayout.getMeasuredHeight() - (thumbImage.getMeasuredHeight() - lastChild.getMeasuredHeight()) / 2;
                        params.leftMargin = (int) event.getX() - thumbImage.getMeasuredWidth() / 2;
                        thumbImage.setLayoutParams(params);
                    } else {
                        // Mostly vertical motion hands the gesture back to the parent, such as a
                        // scrolling container.
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    int count = items.size();
                    View lastChild = labelLayout.getChildAt(count - 1);
                    int childWidth = lastChild.getMeasuredWidth();
                    int interval = (labelLayout.getMeasuredWidth() - childWidth) / (count - 1);
                    // Finger x relative to the track start: a track margin of 30 and an x of 500
                    // give offset 470, and with interval 180 that is index 2.
                    int offset = (int) event.getX() - ((RelativeLayout.LayoutParams) trackLayout.getLayoutParams()).leftMargin;
                    int index = offset / interval;
                    // Clamps to 0 .. count-1, so a release past either end selects the first or
                    // last item.
                    setSelectedIndex(index > count - 1 ? count - 1 : (index < 0 ? 0 : index), true);
                    isBetter = true;
                    break;
            }
        }
        return isBetter;
    }
}
