/*
 * Builds a city item view by inflating the change_city_item layout with no parent, using the
 * DataView helper.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

public class CityItemViewFactory extends DataView
{

    @Override
    public View createView(Context context)
    {
        return inflateView(context, R.layout.change_city_item, null);
    }
}
