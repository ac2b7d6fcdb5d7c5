/*
 * Supplies the view for one city row by inflating the region_city_cell layout without a parent.
 */
package com.tencent.ibg.ipick.ui.view.region;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

public class RegionCityCellFactory extends DataView {
    @Override
    public View createView(Context context) {
        return inflateView(context, R.layout.region_city_cell, null);
    }
}
