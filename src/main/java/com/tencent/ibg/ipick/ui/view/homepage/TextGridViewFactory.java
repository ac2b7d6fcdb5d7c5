/*
 * Inflates R.layout.recommend_text_grid_view with no parent view, which is the text grid view this
 * DataView hands to its list.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

/**
 * Creates a RecommendTextGridView from R.layout.recommend_text_grid_view.
 */
public class TextGridViewFactory extends DataView
{
    @Override
    public View createView(Context context)
    {
        return inflateView(context, R.layout.recommend_text_grid_view, null);
    }
}
