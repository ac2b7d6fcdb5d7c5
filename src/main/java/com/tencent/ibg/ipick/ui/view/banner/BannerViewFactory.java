/*
 * Creates the banner area row by inflating the banner_area_view layout with no parent.
 */
package com.tencent.ibg.ipick.ui.view.banner;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

public class BannerViewFactory extends DataView {

    @Override
    public View createView(Context context) {
        View view = inflateView(context, R.layout.banner_area_view, null);
        return view;
    }

}
