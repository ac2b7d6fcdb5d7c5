/*
 * Renders a search-tips action item, the same SearchTipsAction type that SearchTipsActionView
 * shows, with the same icon, right icon, highlighted title, optional subtitle and description. It
 * differs in that its whole-row click listener is a SearchTipsFreqareaClickListener, attached only
 * once at inflation. bind stores the item in action and updateView copies it into the children,
 * which are found in onFinishInflate.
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

public class SearchTipsFreqareaView extends RelativeLayout implements DataViewBinder
{

    /**
     * Built once with this view and reused for every item bound to it.
     */
    protected OnClickListener clickListener = new SearchTipsFreqareaClickListener(this);

    protected NetworkImageView iconView;

    protected NetworkImageView descIconView;

    protected HighLightTextView titleView;

    protected HighLightTextView subTitleView;

    protected TextView descriptionView;

    protected SearchTipsAction action;

    public SearchTipsFreqareaView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public SearchTipsFreqareaView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SearchTipsFreqareaView(Context context)
    {
        super(context);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        iconView = (NetworkImageView) findViewById(R.id.icon);
        descIconView = (NetworkImageView) findViewById(R.id.right_icon);
        titleView = (HighLightTextView) findViewById(R.id.title);
        subTitleView = (HighLightTextView) findViewById(R.id.subtitle);
        descriptionView = (TextView) findViewById(R.id.number);
        // Unlike SearchTipsActionView, bind does not reattach this listener, so it is set only
        // here.
        this.setOnClickListener(clickListener);
    }

    @Override
    public void  bind(DataViewItem data)
    {
        // Items of any other type are ignored.
        if (data instanceof SearchTipsAction) {
            action = (SearchTipsAction) data;
            updateView();
        }
    }

    protected void updateView() {
        // An empty or null URL hides the icon instead of loading it. The same rule applies to the
        // right-side icon below.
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
        // The title and the subtitle share the item's highlight string.
        titleView.highlight(action.getmTitle(), action.getmHighLight());
        if (action.isShowSubTitle()) {
            subTitleView.setVisibility(VISIBLE);
            subTitleView.highlight(action.getmSubTitle(), action.getmHighLight());
        } else {
            subTitleView.setVisibility(GONE);
        }
        // Set even when empty, which clears text left from a previous item.
        descriptionView.setText(action.getmDescription());
    }

}
