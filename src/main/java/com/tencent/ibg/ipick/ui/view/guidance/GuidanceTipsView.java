/*
 * Tooltip bubble content: a text view inside a container whose background drawable sets the corner
 * the bubble's pointer comes from. showText sets the text and an optional maximum width, swaps the
 * background while keeping the container's padding, adds extra right padding to this view and
 * starts a zoom-in animation. showTextSimple does the same, then cancels the animation at once.
 */
package com.tencent.ibg.ipick.ui.view.guidance;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;

/**
 * Tips bubble view. The position 0 to 3 selects which corner the bubble points from.
 */
public class GuidanceTipsView extends LinearLayout {

    TextView textView;

    RelativeLayout container;

    public GuidanceTipsView(Context context) {
        super(context);
    }

    public GuidanceTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both lookups must complete before showText or setContainerPadding is called.
        container = (RelativeLayout) findViewById(R.id.tipsContainer);
        textView = (TextView) findViewById(R.id.tipsText);
    }

    public void showText(String text, int maxwidth, int position, int paddingRight) {
        // A width of zero or less leaves the text view's current maximum width unchanged.
        if (maxwidth>0) {
            textView.setMaxWidth(maxwidth);
        }

        // The padding is saved before the background changes because setBackgroundResource can
        // replace it with the drawable's own padding. It is restored after the switch.
        int left = container.getPaddingLeft();
        int right = container.getPaddingRight();
        int bottom = container.getPaddingBottom();
        int top = container.getPaddingTop();
        // Values outside 0 to 3 keep the background the container already has.
        switch (position) {
            case 0: {
                container.setBackgroundResource(R.drawable.bg_bubble_left_top);
                break;
            }
            case 1: {
                container.setBackgroundResource(R.drawable.bg_bubble_right_top);
                break;
            }
            case 2: {
                container.setBackgroundResource(R.drawable.bg_bubble_left_bottom);
                break;
            }
            case 3: {
                container.setBackgroundResource(R.drawable.bg_bubble_right_bottom);
                break;
            }
        }
        container.setPadding(left, top, right, bottom);

        textView.setText(text);
        // This adds to the current right padding instead of setting it, so passing 10 twice leaves
        // 20 extra pixels.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight()+paddingRight, getPaddingBottom());
        // The animation is loaded again and restarted on every call.
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.tooltip_zoom_appear);

        startAnimation(anim);
    }

    public void showTextSimple(String text, int maxwidth, int position) {

        showText(text, maxwidth, position, 0);

        // Clearing the animation right after it starts shows the bubble without the zoom effect.
        clearAnimation();

    }



    /**
     * A later showText keeps padding set here, since showText saves and restores the container
     * padding around the background change.
     */
    public void setContainerPadding(int left, int top, int right, int bottom) {
        container.setPadding(left, top, right, bottom);
    }
}
