/*
 * Gives the list its loading row by passing content_loading_view and null to DataView's
 * inflateView inside the createView override and returning the result.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

/**
 * Creates a ContentLoadingView from R.layout.content_loading_view.
 */
public class ChosenLoadingViewFactory extends DataView
{
    @Override
    public View createView(Context context)
    {
        return inflateView(context, R.layout.content_loading_view, null);
    }
}
