/*
 * Builds a picture grid view by inflating the recommend_grid_view layout with no parent, using the
 * DataView helper.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

public class PictureGridViewFactory extends DataView
{

    @Override
    public View createView(Context context)
    {
        return inflateView(context, R.layout.recommend_grid_view, null);
    }
}
