/*
 * A single restaurant-detail action button: an icon, a label and an optional count inflated from
 * its own layout. The owner sets the icon, label and view id with setButton, then changes the
 * icon, count and checked flag as the user's state changes.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;

/**
 * 餐厅菜单Cell的View
 *
 */
public class RestaurantDetailActionButtonView extends LinearLayout {
    ImageView iconView;
    TextView labelView;
    TextView countView;
    /**
     * A plain flag; changing it does not change the icon, so callers set the icon themselves.
     */
    boolean checked;

    /**
     * This constructor does not call initViews, so iconView, labelView and countView stay null
     * when the view is built this way.
     */
    public RestaurantDetailActionButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RestaurantDetailActionButtonView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // attachToRoot is true, so the inflated children are added directly under this
        // LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.restaurant_detail_action_button, this, true);
        iconView = (ImageView) findViewById(R.id.action_button_image);
        labelView = (TextView) findViewById(R.id.action_button_label);
        countView = (TextView) findViewById(R.id.action_button_count);
    }

    public void setButton(int actionType, String label, int drawableId) {
        iconView.setImageResource(drawableId);
        // The action type becomes the view id, so a click listener can tell the buttons apart with
        // getId.
        setId(actionType);
        labelView.setText(label);
    }

    public void setCount(int count) {
        // A count of 0 hides the view, 5 shows "(5)", and 150 shows "(99+)". The text is set even
        // while the view is hidden.
        countView.setVisibility(count > 0 ? VISIBLE : GONE);
        countView.setText(count < 100 ? String.format("(%d)", count) : "(99+)");
    }

    public void setIcon(int icon) {
        iconView.setImageResource(icon);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
