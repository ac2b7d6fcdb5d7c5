/*
 * Builds the expandable search tips view by having the inherited inflateView turn
 * search_tips_expandable_view into a view, with null as the third argument.
 */
package com.tencent.ibg.ipick.ui.view.search.tips;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

/**
 * Creates a SearchTipsExpandableView from R.layout.search_tips_expandable_view.
 */
public class SearchTipsExpandableFactory extends DataView
{
    @Override
    public View createView(Context context)
    {
        return inflateView(context, R.layout.search_tips_expandable_view, null);
    }
}
