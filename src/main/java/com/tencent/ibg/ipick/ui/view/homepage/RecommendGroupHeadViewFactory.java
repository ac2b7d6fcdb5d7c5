/*
 * Inflates R.layout.recommend_sub_page_group_head with no parent view, which is the group head
 * view this DataView hands to its list.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

/**
 * Creates a RecommendSubPageGroupHeadView from R.layout.recommend_sub_page_group_head.
 */
public class RecommendGroupHeadViewFactory extends DataView
{
    @Override
    public View createView(Context context)
    {
        return inflateView(context, R.layout.recommend_sub_page_group_head, null);
    }
}
