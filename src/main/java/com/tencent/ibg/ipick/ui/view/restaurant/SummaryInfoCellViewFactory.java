/*
 * Produces the first restaurant detail info cell: the createView override returns the inherited
 * inflateView's view for restaurant_detail_info_first_view, passing null as the third argument.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

/**
 * Creates a RestaurantDetailInfoFirstView from R.layout.restaurant_detail_info_first_view.
 */
public class SummaryInfoCellViewFactory extends DataView
{
    @Override
    public View createView(Context context)
    {
        return inflateView(context, R.layout.restaurant_detail_info_first_view, null);
    }
}
