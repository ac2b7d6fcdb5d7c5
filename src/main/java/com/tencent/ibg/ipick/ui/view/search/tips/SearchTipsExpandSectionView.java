/*
 * Renders a section header with an optional icon, a title, and a right-side button shown as text
 * and/or an icon. bind stores the section and updateView shows or hides each part from its fields.
 * Clicks on either right-side child run the section's JSON action through ActionProcessor, using
 * the section from the last bind.
 */
package com.tencent.ibg.ipick.ui.view.search.tips;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.search.module.SearchTipsSection;
import com.tencent.ibg.ipick.ui.action.ActionProcessor;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class SearchTipsExpandSectionView extends RelativeLayout implements View.OnClickListener, DataViewBinder
{

    protected NetworkImageView iconView;

    protected TextView titleView;

    protected NetworkImageView rightButtonIcon;

    protected TextView rightButton;

    protected SearchTipsSection section;

    protected boolean expanded = true;

    public SearchTipsExpandSectionView(Context context)
    {
        super(context);
    }

    public SearchTipsExpandSectionView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SearchTipsExpandSectionView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        iconView = (NetworkImageView) findViewById(R.id.icon);
        rightButtonIcon = (NetworkImageView) findViewById(R.id.right_button_icon);
        titleView = (TextView) findViewById(R.id.title);
        rightButton = (TextView) findViewById(R.id.right_button);
        // This disables the row container itself. Clicks are handled only by the two right-side
        // children registered next.
        setEnabled(false);
        // Both children share this view as their listener, so tapping either one runs the same
        // action.
        rightButton.setOnClickListener(this);
        rightButtonIcon.setOnClickListener(this);
    }

    @Override
    public void  bind(DataViewItem data)
    {
        // Items of any other type are ignored, so onClick keeps acting on the previous section.
        if (data instanceof SearchTipsSection) {
            section = (SearchTipsSection) data;
            updateView();
        }
    }

    protected void updateView() {
        if (!TextUtils.isEmpty(section.getmIconUrl())) {
            iconView.setVisibility(VISIBLE);
            iconView.loadImage(section.getmIconUrl());
        } else {
            iconView.setVisibility(GONE);
        }
        // With no button-icon URL the icon is hidden, so it cannot be tapped.
        if (!TextUtils.isEmpty(section.getmRightButtonIcon())) {
            rightButtonIcon.setVisibility(VISIBLE);
            rightButtonIcon.loadImage(section.getmRightButtonIcon());
        } else {
            rightButtonIcon.setVisibility(GONE);
        }
        titleView.setText(section.getmTitle());
        // With empty or null button text the button is hidden. Otherwise the text is set before
        // the button is made visible.
        if (TextUtils.isEmpty(section.getmRightButtonText())) {
            rightButton.setVisibility(GONE);
        } else {
            rightButton.setText(section.getmRightButtonText());
            rightButton.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Requires bind to have run, because section is read directly. An empty or null action
        // string makes the click do nothing.
        if (!TextUtils.isEmpty(section.getmAction())) {
            ActionProcessor.executeJsonAction(getContext(), section.getmAction());
        }
    }

}
