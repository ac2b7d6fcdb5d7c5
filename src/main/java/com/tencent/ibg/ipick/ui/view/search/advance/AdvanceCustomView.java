/*
 * Settings-style row with an icon, a title, an optional arrow and a selected value. The value is
 * shown either to the right of the title or on a second line below it. setIconAndTitle must run
 * before setValueWithMode, because the placement mode it stores drives the switch there. If the
 * mode is still unset, a non-empty list makes that switch throw a NullPointerException.
 */
package com.tencent.ibg.ipick.ui.view.search.advance;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;

import java.util.List;

public class AdvanceCustomView extends RelativeLayout{

    private ImageView iconView;
    private TextView titleView;
    private TextView secondaryView;
    private TextView valueView;
    private ImageView arrowView;
    private TextSelectedMode selectedMode;

    /**
     * Sets where the value text goes: RIGHT uses the value view, BOTTOM uses the secondary line,
     * and AUTO chooses by the number of selected items.
     */
    public enum TextSelectedMode {
        AUTO, RIGHT, BOTTOM;
    }

    public AdvanceCustomView(Context context) {
        super(context);
    }

    public AdvanceCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvanceCustomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = (ImageView) findViewById(R.id.viewAdvanceCustomIcon);
        titleView = (TextView) findViewById(R.id.viewAdvanceCheckableNameText);
        secondaryView = (TextView) findViewById(R.id.viewAdvanceCustomSecondaryText);
        valueView = (TextView) findViewById(R.id.viewAdvanceCustomValueText);
        arrowView = (ImageView) findViewById(R.id.viewAdvanceCustomArrow);
    }

    public void setIconAndTitle(int resId, String title, TextSelectedMode selectedMode) {
        iconView.setImageResource(resId);
        titleView.setText(title);
        this.selectedMode = selectedMode;
    }

    /**
     * A plain value always goes to the right, and the second line is hidden.
     */
    public void setValue(String value) {
        valueView.setText(value);
        secondaryView.setVisibility(GONE);
    }

    /**
     * The list is only checked for emptiness and size; its elements are never read.
     */
    public <E> void setValueWithMode(String value, List<E> collection) {
        if (null != collection && !collection.isEmpty()) {
            switch (selectedMode) {
                case BOTTOM:
                    secondaryView.setVisibility(VISIBLE);
                    secondaryView.setText(value);
                    valueView.setText("");
                    break;
                case RIGHT:
                    secondaryView.setVisibility(GONE);
                    secondaryView.setText("");
                    valueView.setText(value);
                    break;
                case AUTO:
                    // AUTO example: with one selected item the value shows on the right; with two
                    // or more it moves to the second line.
                    if (collection.size() == 1) {
                        valueView.setText(value);
                        secondaryView.setVisibility(GONE);
                    } else {
                        valueView.setText("");
                        secondaryView.setVisibility(VISIBLE);
                        secondaryView.setText(value);
                    }
                    break;
                default:
                    break;
            }
        } else {
            secondaryView.setVisibility(GONE);
            valueView.setText("");
        }
    }

    public void setTitle(String titlte) {
        titleView.setText(titlte);
    }

    /**
     * Disabling also clears both value texts, so after re-enabling, a new setValue or
     * setValueWithMode call is needed to show a value.
     */
    public void setAllEnabled(boolean enabled) {
        this.setEnabled(enabled);
        iconView.setEnabled(enabled);
        titleView.setEnabled(enabled);
        if (!enabled) {
            secondaryView.setVisibility(GONE);
            secondaryView.setText("");
            valueView.setText("");
        }
    }

    public void setArrowVisible(boolean visible) {
        // GONE is used rather than INVISIBLE, so the hidden arrow takes up no space in the layout.
        arrowView.setVisibility(visible? VISIBLE: GONE);
    }
}
