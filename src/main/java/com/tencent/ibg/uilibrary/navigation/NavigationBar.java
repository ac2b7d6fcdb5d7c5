/*
 * Provides a navigation bar whose parts are child views declared in its layout XML: a left slot, a
 * right slot, a separate click area for each side, and a title text. onFinishInflate looks those
 * children up once, so every setter and getter here depends on that call having run first; before
 * it, the fields are null. Setters replace the content of a slot, attach listeners to the click
 * areas, and set the title. setRightEnabled walks the whole right slot to switch it on or off.
 * Fading edges are enabled, and the bottom edge is always drawn at full strength.
 */
package com.tencent.ibg.uilibrary.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.uilibrary.R;

public class NavigationBar extends RelativeLayout {

    protected RelativeLayout leftLayout = null;
    protected RelativeLayout rightLayout = null;
    protected RelativeLayout leftClickArea = null;
    protected RelativeLayout rightClickArea = null;
    protected TextView titleView = null;

    public NavigationBar(Context context) {
        super(context);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The casts require each id to name a RelativeLayout or TextView among the inflated
        // children; an id that is not found leaves its field null, and the setter that uses that
        // field throws later.
        leftLayout = (RelativeLayout) findViewById(R.id.uilib_navigationbar_leftbtn_layout);
        rightLayout = (RelativeLayout) findViewById(R.id.uilib_navigationbar_rightbtn_layout);
        leftClickArea = (RelativeLayout) findViewById(R.id.uilib_navigationbar_leftbtn_clickarea_layout);
        rightClickArea = (RelativeLayout) findViewById(R.id.uilib_navigationbar_rightbtn_clickarea_layout);
        titleView = (TextView) findViewById(R.id.uilib_navigationbar_title_text);

        setVerticalFadingEdgeEnabled(true);
        setHorizontalFadingEdgeEnabled(true);
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        // Returning a constant makes the bottom fade draw at full intensity whatever the scroll
        // position, because onFinishInflate turned vertical fading edges on.
        return 1.0f;
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE and applies it to rightLayout only.
     */
    public void setRightVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    /**
     * Enables or disables the right click area and, recursively, the views in the right layout.
     */
    public void setRightEnabled(boolean enabled) {
        rightClickArea.setEnabled(enabled);
        setEnabledRecursive(getRightLayout(), enabled);
    }

    /**
     * A null view is ignored and the current content stays. Otherwise the old children are
     * removed, and duplicate-parent-state makes the new view draw the pressed and enabled state of
     * leftLayout rather than its own.
     */
    public void setLeftView(View leftView) {
        if (leftView != null) {
            leftLayout.removeAllViews();
            leftView.setDuplicateParentStateEnabled(true);
            leftLayout.addView(leftView);
        }
    }

    public RelativeLayout getRightLayout() {
        return rightLayout;
    }

    /**
     * Same replacement rule as setLeftView, applied to rightLayout.
     */
    public void setRightView(View rightView) {
        if (rightView != null) {
            rightLayout.removeAllViews();
            rightView.setDuplicateParentStateEnabled(true);
            rightLayout.addView(rightView);
        }
    }

    public void setLeftClickListener(View.OnClickListener leftClickListener) {
        leftClickArea.setOnClickListener(leftClickListener);
    }

    public void setRightClickListener(View.OnClickListener rightClickListener) {
        rightClickArea.setOnClickListener(rightClickListener);
    }

    /**
     * A null title leaves the current text in place, while an empty string clears it.
     */
    public void setTitle(String title) {
        if (title != null) {
            titleView.setText(title);
        }
    }

    /**
     * res must be a string resource id; TextView.setText(int) throws Resources.NotFoundException
     * for an unknown id.
     */
    public void setTitleResId(int res) {
        titleView.setText(res);
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Sets enabled and focusable on view, then recurses depth-first into every descendant, so one
     * call on a layout reaches nested children at any depth; view must not be null.
     */
    public static void setEnabledRecursive(final View view, final boolean enabled) {
        view.setEnabled(enabled);
        view.setFocusable(enabled); //for buttons and textview to loss focus.
        if (view instanceof ViewGroup) {
            final ViewGroup viewgroup = (ViewGroup) view;
            for (int i = 0; i < viewgroup.getChildCount(); ++i) {
                setEnabledRecursive(viewgroup.getChildAt(i), enabled);
            }
        }
    }
}
