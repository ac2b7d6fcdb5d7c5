/*
 * Produces the restaurant address row: createView hands DataView's inflateView the
 * restaurant_info_addr_view layout with a null third argument and returns the result.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

/**
 * Creates a RestaurantInfoConfigAddrView from R.layout.restaurant_info_addr_view.
 */
public class AddressViewFactory extends DataView
{
    @Override
    public View createView(Context context)
    {
        return inflateView(context, R.layout.restaurant_info_addr_view, null);
    }
}
