/*
 * Renders a "more results" row with an optional icon, a highlighted title, an optional highlighted
 * subtitle and a post count in plural form. onFinishInflate looks up the children and attaches a
 * SearchTipsMoreClickListener built with this view. bind stores the item in more and updateView
 * copies it into the children, so bind must follow inflation.
 */
package com.tencent.ibg.ipick.ui.view.search.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.search.module.SearchTipsMore;
import com.tencent.ibg.ipick.ui.widget.highlight.HighLightTextView;
import com.tencent.ibg.ipick.util.PluralUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class SearchTipsMoreView extends RelativeLayout implements DataViewBinder
{

    /**
     * Built once with this view and reused for every item bound later.
     */
    protected OnClickListener clickListener = new SearchTipsMoreClickListener(this);

    protected NetworkImageView iconView;

    protected HighLightTextView titleView;

    protected HighLightTextView subTitleView;

    protected TextView resultCountView;

    protected SearchTipsMore more;

    public SearchTipsMoreView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public SearchTipsMoreView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SearchTipsMoreView(Context context)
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
        resultCountView = (TextView) findViewById(R.id.number);
        this.setOnClickListener(clickListener);
    }

    @Override
    public void bind(DataViewItem data)
    {
        // Items of any other type are ignored.
        if (data instanceof SearchTipsMore) {
            more = (SearchTipsMore) data;
            updateView();
        }
    }

    protected void updateView() {
        // An empty or null URL hides the icon instead of loading it.
        if (!StringUtil.isEmpty(more.getmIconUrl())) {
            iconView.setVisibility(VISIBLE);
            iconView.loadImage(more.getmIconUrl());
        } else {
            iconView.setVisibility(GONE);
        }
        titleView.highlight(more.getmTitle(), more.getmHighLight());
        if (more.isShowSubTitle()) {
            subTitleView.setVisibility(VISIBLE);
            subTitleView.highlight(more.getmSubTitle(), more.getmHighLight());
        } else {
            subTitleView.setVisibility(GONE);
        }
        // Only the item's flag controls visibility here. A count of zero is still shown unless the
        // flag is set.
        resultCountView.setVisibility(more.isHideNum() ? GONE : VISIBLE);
        // The text is formatted even when the count is hidden. The plural form is chosen by the
        // number of posts.
        resultCountView.setText(PluralUtils.formatPluralString(R.plurals.mall_search_tips_number_posts, more.getmResultNum()));
    }

}
