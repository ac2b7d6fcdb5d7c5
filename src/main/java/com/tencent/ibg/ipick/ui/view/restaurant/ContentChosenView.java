/*
 * Shows one selectable option as an icon, title and subtitle. Values arrive through setContent or
 * the bind overload that takes a ContentChosenOption; the DataViewBinder bind is empty, so adapter
 * binding leaves the view unchanged.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class ContentChosenView extends RelativeLayout implements DataViewBinder {
    private ImageView icon;
    private TextView titleText;
    private TextView subtitleText;

    public ContentChosenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ContentChosenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentChosenView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        icon = (ImageView) findViewById(R.id.chosen_icon);
        titleText = (TextView) findViewById(R.id.chosen_title);
        subtitleText = (TextView) findViewById(R.id.chosen_subtitle);
    }

    /**
     * Sets the icon alone, apart from any option; a later bind overrides it from isSelected.
     */
    public void setIconVisible(boolean visible) {
        icon.setVisibility(visible ? VISIBLE : GONE);
    }

    public void bind(ContentChosenOption option) {
        // A null option is ignored. The icon shows only when the option is selected and the
        // subtitle only when it is enabled; the subtitle text is set either way.
        if (option != null) {
            icon.setVisibility(option.isSelected() ? VISIBLE : GONE);
            titleText.setText(option.getTitle());
            subtitleText.setText(option.getSubtitle());
            subtitleText.setVisibility(option.isEnabled() ? VISIBLE : GONE);
        }
    }

    public void setContent(String title, String subTitle, boolean selectedIcon, boolean subtitleVisible) {
        // Wraps the four values, together with this view, in a ContentChosenOptionData and hands
        // it to bind.
        ContentChosenOptionData option = new ContentChosenOptionData(this, title, subTitle, selectedIcon, subtitleVisible);
        bind(option);
    }

    @Override
    public void bind(DataViewItem data) {
        // Do nothing
    }
}
