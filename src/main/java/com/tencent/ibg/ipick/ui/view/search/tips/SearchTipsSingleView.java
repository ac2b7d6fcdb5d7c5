/*
 * Renders a single search suggestion as a row with an optional icon, a highlighted title and an
 * optional highlighted subtitle, with no count or description. onFinishInflate finds the children
 * and attaches a SearchTipsSingleClickListener built with this view to the whole row. bind stores
 * the item in single and updateView copies it into the children, so bind must follow inflation.
 */
package com.tencent.ibg.ipick.ui.view.search.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.search.module.SearchTipsSingle;
import com.tencent.ibg.ipick.ui.widget.highlight.HighLightTextView;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class SearchTipsSingleView extends RelativeLayout implements DataViewBinder
{

    /**
     * Built once with this view and shared by every item bound to it.
     */
    protected OnClickListener clickListener = new SearchTipsSingleClickListener(this);

    protected NetworkImageView iconView;

    protected HighLightTextView titleView;

    protected HighLightTextView subTitleView;

    protected SearchTipsSingle single;

    public SearchTipsSingleView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public SearchTipsSingleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SearchTipsSingleView(Context context)
    {
        super(context);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        iconView = (NetworkImageView) findViewById(R.id.icon);
        titleView = (HighLightTextView) findViewById(R.id.title);
        subTitleView = (HighLightTextView) findViewById(R.id.subtitle);
        this.setOnClickListener(clickListener);
    }

    @Override
    public void bind(DataViewItem data)
    {
        // Items of any other type are ignored.
        if (data instanceof SearchTipsSingle) {
            single = (SearchTipsSingle) data;
            updateView();
        }
    }

    protected void updateView() {
        // An empty or null URL hides the icon instead of loading it, so a recycled row drops the
        // earlier icon.
        if (!StringUtil.isEmpty(single.getmIconUrl())) {
            iconView.setVisibility(VISIBLE);
            iconView.loadImage(single.getmIconUrl());
        } else {
            iconView.setVisibility(GONE);
        }
        // The title and the subtitle are highlighted with the same string from the item.
        titleView.highlight(single.getmTitle(), single.getmHighLight());
        // When the subtitle is off, the view is hidden but its old text is not cleared.
        if (single.isShowSubTitle()) {
            subTitleView.setVisibility(VISIBLE);
            subTitleView.highlight(single.getmSubTitle(), single.getmHighLight());
        } else {
            subTitleView.setVisibility(GONE);
        }
    }

}
