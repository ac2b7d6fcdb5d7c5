/*
 * Builds, in code, a horizontal, centred pair of a single-line label and an icon, and mirrors a
 * checked flag on them. Every change of state goes through setChecked, which refuses to check a
 * box that is not checkable and then updates the look.
 */
package com.tencent.ibg.ipick.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;

/**
 * A sort or tab button of a filter bar: a label with a small icon (an arrow) after it. Checked,
 * the label takes the highlight colour. The owner sets the checked state itself on click.
 */
public class IconCheckBox extends LinearLayout implements Checkable {

    private TextView labelView;
    private ImageView iconView;
    private boolean checked = false;
    private boolean checkable = true;

    public IconCheckBox(Context context) {
        super(context);
        init(context);
    }

    public IconCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        labelView = new TextView(context);
        labelView.setSingleLine(true);
        labelView.setGravity(Gravity.CENTER);
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        iconView = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Gap between the label and the icon; it goes away with the icon when
        // setIconVisible(false) makes the icon GONE.
        iconParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.icon_check_box_icon_margin);
        addView(iconView, iconParams);
        // Gives a new box the unchecked label colour from the start.
        updateCheckedLook();
    }

    public void setLabel(CharSequence label) {
        labelView.setText(label);
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setIconVisible(boolean visible) {
        iconView.setVisibility(visible ? VISIBLE : GONE);
    }

    /** A box that is not checkable stays unchecked. */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        // Turning checkability off also clears a checked state and recolours the label.
        if (!checkable) {
            setChecked(false);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // setChecked(true) on a box that is not checkable leaves it unchecked; toggle follows the
        // same rule because it calls this method.
        this.checked = checkable && checked;
        updateCheckedLook();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private void updateCheckedLook() {
        // The selected state lets drawables with state selectors follow the check, and the label
        // switches between two colour resources.
        setSelected(checked);
        labelView.setTextColor(getResources().getColor(
                checked ? R.color.icon_check_box_checked : R.color.icon_check_box_unchecked));
    }
}
