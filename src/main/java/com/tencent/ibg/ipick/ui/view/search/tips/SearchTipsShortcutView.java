/*
 * Renders a shortcut as a row with an icon and a highlighted title. onFinishInflate finds both
 * children and attaches a SearchTipsShortcutClickListener built with this view. bind stores the
 * item and updateView fills both children.
 */
package com.tencent.ibg.ipick.ui.view.search.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.search.module.SearchTipsShortcut;
import com.tencent.ibg.ipick.ui.widget.highlight.HighLightTextView;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class SearchTipsShortcutView extends RelativeLayout implements DataViewBinder
{

    protected SearchTipsShortcut shortcut;

    protected OnClickListener clickListener = new SearchTipsShortcutClickListener(this);

    protected NetworkImageView iconView;

    protected HighLightTextView titleView;

    public SearchTipsShortcutView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public SearchTipsShortcutView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SearchTipsShortcutView(Context context)
    {
        super(context);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        iconView = (NetworkImageView) findViewById(R.id.icon);
        titleView = (HighLightTextView) findViewById(R.id.title);
        this.setOnClickListener(clickListener);
    }

    @Override
    public void bind(DataViewItem data)
    {
        // Items of any other type are ignored, so the previous shortcut stays.
        if (data instanceof SearchTipsShortcut) {
            shortcut = (SearchTipsShortcut) data;
            updateView();
        }
    }

    protected void updateView() {
        // The highlight string marks the matching part of the title.
        titleView.highlight(shortcut.getmTitle(), shortcut.getmHighLight());
        // Unlike the other rows, the icon is never hidden, and loadImage gets whatever URL the
        // item carries.
        iconView.loadImage(shortcut.getmIconUrl());
    }

}
