/*
 * Makes the chosen restaurant content view: createView returns what DataView's inflateView yields
 * for content_chosen_view with a null third argument.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

/**
 * Creates a ContentChosenView from R.layout.content_chosen_view.
 */
public class ChosenRestaurantViewFactory extends DataView
{
    @Override
    public View createView(Context context)
    {
        return inflateView(context, R.layout.content_chosen_view, null);
    }
}
