/*
 * Supplies the view for a region auto-location row by inflating the region_auto_location layout
 * without a parent.
 */
package com.tencent.ibg.ipick.ui.view.region;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

public class RegionAutoLocationFactory extends DataView {
    @Override
    public View createView(Context context) {
        return inflateView(context, R.layout.region_auto_location, null);
    }
}
