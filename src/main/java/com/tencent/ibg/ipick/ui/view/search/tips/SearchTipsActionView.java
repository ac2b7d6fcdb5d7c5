/*
 * Renders one search-tips action as a list row with a left icon, a right-side icon, a highlighted
 * title, an optional highlighted subtitle and a description text. The child views are looked up
 * once in onFinishInflate, so bind must only run on an inflated instance. bind keeps the item in
 * action and calls updateView, which copies the item's fields into the children. The whole row
 * uses a single SearchTipsActionClickListener built with this view, which is attached at inflation
 * and again on every bind.
 */
package com.tencent.ibg.ipick.ui.view.search.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.search.module.SearchTipsAction;
import com.tencent.ibg.ipick.ui.widget.highlight.HighLightTextView;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class SearchTipsActionView extends RelativeLayout implements DataViewBinder
{

    /**
     * Built once per view with a reference to this view, then reused for every item bound later.
     */
    protected OnClickListener clickListener = new SearchTipsActionClickListener(this);

    protected NetworkImageView iconView;

    protected NetworkImageView descIconView;

    protected HighLightTextView titleView;

    protected HighLightTextView subTitleView;

    protected TextView descriptionView;

    protected SearchTipsAction action;

    public SearchTipsActionView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public SearchTipsActionView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SearchTipsActionView(Context context)
    {
        super(context);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // The child fields stay null until inflation finishes, so calling updateView before this
        // point would throw a NullPointerException.
        iconView = (NetworkImageView) findViewById(R.id.icon);
        descIconView = (NetworkImageView) findViewById(R.id.right_icon);
        titleView = (HighLightTextView) findViewById(R.id.title);
        subTitleView = (HighLightTextView) findViewById(R.id.subtitle);
        // In this row, the view with id number holds the description text.
        descriptionView = (TextView) findViewById(R.id.number);
        this.setOnClickListener(clickListener);
    }

    @Override
    public void bind(DataViewItem data)
    {
        // Items of any other type are ignored, so the previous content and action stay in place.
        if (data instanceof SearchTipsAction) {
            action = (SearchTipsAction) data;
            // A recycled row may carry a listener set by the adapter for an earlier item.
            setOnClickListener(clickListener);
            updateView();
        }
    }

    protected void updateView() {
        // An empty or null URL hides the icon instead of loading it, so a recycled row does not
        // keep showing the previous item's icon.
        if (!StringUtil.isEmpty(action.getmIconUrl())) {
            iconView.setVisibility(VISIBLE);
            iconView.loadImage(action.getmIconUrl());
        } else {
            iconView.setVisibility(GONE);
        }
        if (!StringUtil.isEmpty(action.getmDescIconUrl())) {
            descIconView.setVisibility(VISIBLE);
            descIconView.loadImage(action.getmDescIconUrl());
        } else {
            descIconView.setVisibility(GONE);
        }
        // The title and the subtitle are highlighted with the same highlight string from the item.
        titleView.highlight(action.getmTitle(), action.getmHighLight());
        if (action.isShowSubTitle()) {
            subTitleView.setVisibility(VISIBLE);
            subTitleView.highlight(action.getmSubTitle(), action.getmHighLight());
        } else {
            subTitleView.setVisibility(GONE);
        }
        // The description is set even when it is empty, which clears text left over from an
        // earlier item.
        descriptionView.setText(action.getmDescription());
    }

}
