/*
 * Provides the search tips content view: createView has DataView's inflateView build
 * content_search_tips_view, passing null, and returns that view unchanged.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

/**
 * Creates a ContentSearchTipsView from R.layout.content_search_tips_view.
 */
public class ChosenSearchViewFactory extends DataView
{
    @Override
    public View createView(Context context)
    {
        return inflateView(context, R.layout.content_search_tips_view, null);
    }
}
