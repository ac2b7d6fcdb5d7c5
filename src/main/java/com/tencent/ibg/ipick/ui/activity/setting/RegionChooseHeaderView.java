/*
 * Serves as the group header that RegionChooseListAdapter2 creates in display mode 1; it is a bare
 * LinearLayout whose bind ignores the item, so a group row shows no country content.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import android.content.Context;
import android.widget.LinearLayout;

import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

class RegionChooseHeaderView extends LinearLayout implements DataViewBinder {

    final RegionChooseListAdapter2 adapter;

    public RegionChooseHeaderView(RegionChooseListAdapter2 adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public void bind(DataViewItem item) {
        // Empty header, nothing to show
    }
}
