/*
 * Renders an expandable search-tips group as a row with an optional icon, a highlighted title and
 * subtitle, a member count, and an arrow showing the expanded state. bind stores the item and
 * updateView fills the children, then calls setExpanded with the item's own flag. setExpanded is
 * public, so the arrow and the stored flag can be changed later without rebinding. No click
 * listener is attached here.
 */
package com.tencent.ibg.ipick.ui.view.search.tips;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.search.module.SearchTipsExpandable;
import com.tencent.ibg.ipick.ui.widget.highlight.HighLightTextView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.PluralUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class SearchTipsExpandableView extends RelativeLayout implements DataViewBinder
{


    protected SearchTipsExpandable expandable;

    protected NetworkImageView iconView;

    protected HighLightTextView titleView;

    protected HighLightTextView subTitleView;

    protected TextView resultCountView;

    protected ImageView arrowView;

    /**
     * Stays true until the first bind or setExpanded call.
     */
    protected boolean expanded = true;

    public SearchTipsExpandableView(Context context)
    {
        super(context);
    }

    public SearchTipsExpandableView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SearchTipsExpandableView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        iconView = (NetworkImageView) findViewById(R.id.icon);
        titleView = (HighLightTextView) findViewById(R.id.title);
        subTitleView = (HighLightTextView) findViewById(R.id.subtitle);
        resultCountView = (TextView) findViewById(R.id.number);
        arrowView = (ImageView) findViewById(R.id.right_icon);
        // The arrow is shown in every state. Only its drawable changes with setExpanded.
        arrowView.setVisibility(VISIBLE);
    }

    @Override
    public void bind(DataViewItem data)
    {
        // Items of any other type are ignored, so the previous state and arrow are kept.
        if (data instanceof SearchTipsExpandable) {
            expandable = (SearchTipsExpandable) data;
            updateView();
        }
    }

    protected void updateView() {
        if (!StringUtil.isEmpty(expandable.getmIconUrl())) {
            iconView.setVisibility(VISIBLE);
            iconView.loadImage(expandable.getmIconUrl());
        } else {
            iconView.setVisibility(GONE);
        }
        titleView.highlight(expandable.getmTitle(), expandable.getmHighLight());

        if (expandable.isShowSubTitle()) {
            subTitleView.setVisibility(VISIBLE);
            subTitleView.highlight(expandable.getmSubTitle(), expandable.getmHighLight());
        } else {
            subTitleView.setVisibility(GONE);
        }
        // The count is hidden when the item asks for it or when there are no results. For example,
        // 0 members hides it even if the flag is false.
        resultCountView.setVisibility(expandable.isHideNum() || expandable.getmResultNum() == 0 ? GONE : VISIBLE);
        resultCountView.setText(PluralUtils.formatPluralString(R.plurals.mall_search_tips_number_members, expandable.getmResultNum()));

        // This runs last so the arrow reflects the newly bound item, not a state left from a
        // recycled row.
        setExpanded(expandable.ismIsExpand());
    }

    /**
     * Stores the flag and swaps the arrow drawable to match: true uses ic_category_expand and
     * false uses ic_category_collapse. Call it only after inflation, because arrowView is null
     * before.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        Drawable right = LocaleUtils.getDrawable(expanded ? R.drawable.ic_category_expand : R.drawable.ic_category_collapse);
        arrowView.setImageDrawable(right);
    }

    /**
     * Returns the value last passed to setExpanded, or true if it was never called.
     */
    public boolean isExpanded() {
        return expanded;
    }

}
