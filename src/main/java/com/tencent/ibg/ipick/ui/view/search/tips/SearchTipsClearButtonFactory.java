/*
 * Provides the clear button of the search tips list: createView returns DataView's inflateView
 * result for search_tips_clear_button_view, passing null.
 */
package com.tencent.ibg.ipick.ui.view.search.tips;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

/**
 * Creates a SearchTipsClearButtonView from R.layout.search_tips_clear_button_view.
 */
public class SearchTipsClearButtonFactory extends DataView
{
    @Override
    public View createView(Context context)
    {
        return inflateView(context, R.layout.search_tips_clear_button_view, null);
    }
}
