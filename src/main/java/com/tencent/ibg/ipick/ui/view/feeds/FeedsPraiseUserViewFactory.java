/*
 * Rows for users who praised a feed get their view here; createView has no fields to use and
 * returns the view inflateView makes from that cell layout.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

/**
 * Creates a FeedsPraiseUserInfoCellView from R.layout.feeds_praise_user_info_cell_view.
 */
public class FeedsPraiseUserViewFactory extends DataView
{
    @Override
    public View createView(Context context)
    {
        return inflateView(context, R.layout.feeds_praise_user_info_cell_view, null);
    }
}
