/*
 * Renders one search condition as a row with an optional icon, a highlighted title, an optional
 * plain subtitle and a result count in plural form. onFinishInflate finds the children and
 * attaches a SearchTipsConditionClickListener built with this view. bind stores the item in
 * condition and updateView fills the children from it. Child fields are null until inflation, so
 * bind must follow inflation.
 */
package com.tencent.ibg.ipick.ui.view.search.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.search.module.SearchTipsCondition;
import com.tencent.ibg.ipick.ui.widget.highlight.HighLightTextView;
import com.tencent.ibg.ipick.util.PluralUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class SearchTipsConditionView extends RelativeLayout implements DataViewBinder
{

    /**
     * Built once with this view and shared by every item bound to it.
     */
    protected OnClickListener clickListener = new SearchTipsConditionClickListener(this);

    protected NetworkImageView iconView;

    protected HighLightTextView titleView;

    protected HighLightTextView subTitleView;

    protected TextView resultCountView;

    protected SearchTipsCondition condition;

    public SearchTipsConditionView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public SearchTipsConditionView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SearchTipsConditionView(Context context)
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
        if (data instanceof SearchTipsCondition) {
            condition = (SearchTipsCondition) data;
            updateView();
        }
    }

    protected void updateView() {
        // An empty or null URL hides the icon instead of loading it.
        if (!StringUtil.isEmpty(condition.getmIconUrl())) {
            iconView.setVisibility(VISIBLE);
            iconView.loadImage(condition.getmIconUrl());
        } else {
            iconView.setVisibility(GONE);
        }
        titleView.highlight(condition.getmTitle(), condition.getmHighLight());
        if (condition.isShowSubTitle()) {
            subTitleView.setVisibility(VISIBLE);
            // Unlike the title, the subtitle is set as plain text with no highlighting.
            subTitleView.setText(condition.getmSubTitle());
        } else {
            subTitleView.setVisibility(GONE);
        }
        // Visibility and text are set independently, so the count is formatted even when hidden.
        resultCountView.setVisibility(condition.isHideNum() ? GONE : VISIBLE);
        // The plural resource picks its form from the result count. For example, a count of 1 and
        // a count of 5 can take different forms.
        resultCountView.setText(PluralUtils.formatPluralString(R.plurals.mall_search_tips_number_posts, condition.getmResultNum()));
    }

}
