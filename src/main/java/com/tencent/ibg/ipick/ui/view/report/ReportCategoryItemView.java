/*
 * An item in a report category picker whose selection is shown only through the background of one
 * icon.
 */
package com.tencent.ibg.ipick.ui.view.report;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.ibg.ipick.R;

public class ReportCategoryItemView extends LinearLayout {

    ImageView icon;

    public ReportCategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReportCategoryItemView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        icon = (ImageView) findViewById(R.id.report_category_item_icon);
    }

    /**
     * Overrides View.setSelected without calling super, so only the icon background changes,
     * ending as choose_button_selected when selected and choose_button_unselected otherwise. The
     * icon is looked up in onFinishInflate, so this must run after inflation.
     */
    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            icon.setBackgroundResource(R.drawable.land_direction_default);
            icon.setBackgroundResource(R.drawable.choose_button_selected);
        } else {
            icon.setBackgroundResource(R.drawable.land_direction_default);
            icon.setBackgroundResource(R.drawable.choose_button_unselected);
        }
    }
}
