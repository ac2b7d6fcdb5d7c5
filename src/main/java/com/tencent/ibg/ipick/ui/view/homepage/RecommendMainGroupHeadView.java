/*
 * Renders a recommendation group header: an optional icon, an optional title and an optional
 * extend button with its icon. bind shows or hides each part depending on whether its text or URL
 * is empty. Tapping the extend text goes through a listener holding this view, and openAction then
 * runs the stored JSON action string.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendHomepageGroup;
import com.tencent.ibg.ipick.ui.action.ActionProcessor;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

/**
 * 推荐页-推荐主栏标题View
 *
 */
public class RecommendMainGroupHeadView extends RelativeLayout implements DataViewBinder {
    protected Context context;
    protected NetworkImageView iconView;
    protected TextView titleView;
    protected NetworkImageView extendIconView;
    protected TextView extendButtonView;

    /**
     * Set only when the bound header has an extend button; a header without one leaves the value
     * from the previous bind.
     */
    protected String actionUrl;

    private OnClickListener clickListener = new GroupHeadClickListener(this);

    public RecommendMainGroupHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public RecommendMainGroupHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RecommendMainGroupHeadView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.group_title);
        iconView = (NetworkImageView) findViewById(R.id.group_icon);
        extendButtonView = (TextView) findViewById(R.id.extend_button);
        extendIconView = (NetworkImageView) findViewById(R.id.extend_icon);
        // Only the extend text is clickable; the extend icon has no listener.
        extendButtonView.setOnClickListener(clickListener);
    }

    /**
     * Skips only a null action; an empty string is still passed to the processor.
     */
    final void openAction() {
        if (null != actionUrl) {
            ActionProcessor.executeJsonAction(context, actionUrl);
        }
    }

    @Override
    public void bind(DataViewItem item) {
        if (item != null && item instanceof RecommendHomepageGroup) {
            // The header is read without a null check, so a bound group must carry one.
            RecommendHomepageGroup.Header header = ((RecommendHomepageGroup) item).getmHeader();

            if (!StringUtil.isEmpty(header.getmIconUrl())) {
                iconView.setVisibility(View.VISIBLE);
                iconView.loadImage(header.getmIconUrl());
            } else {
                iconView.setVisibility(View.GONE);
            }

            // An empty title collapses the title view instead of leaving blank space.
            if (!StringUtil.isEmpty(header.getmTitle())) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(header.getmTitle());
            } else {
                titleView.setVisibility(View.GONE);
            }

            RecommendHomepageGroup.ExtendButton extendButton = header.getmExtendButton();
            if (extendButton != null) {
                actionUrl = extendButton.getmAction();
                // The extend text and its icon are shown or hidden together. The action URL is
                // stored even when the title is empty and the button is hidden.
                if (!StringUtil.isEmpty(extendButton.getmTitle())) {
                    extendButtonView.setVisibility(View.VISIBLE);
                    extendIconView.setVisibility(View.VISIBLE);
                    extendButtonView.setText(extendButton.getmTitle());
                } else {
                    extendButtonView.setVisibility(View.GONE);
                    extendIconView.setVisibility(View.GONE);
                }
            } else {
                extendButtonView.setVisibility(View.GONE);
                extendIconView.setVisibility(View.GONE);
            }

        }
    }
}
