/*
 * Creates the no-result item view by inflating its layout without a parent; this factory sets no
 * content on it.
 */
package com.tencent.ibg.ipick.ui.view.noresult;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

public class NoResultViewFactory extends DataView{
    @Override
    public View createView(Context context) {
        return inflateView(context, R.layout.no_result_layout_item, null);
    }
}
