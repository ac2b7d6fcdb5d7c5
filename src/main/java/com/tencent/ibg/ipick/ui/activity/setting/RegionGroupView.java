/*
 * Serves as the adapter's group header when the source holds a single country: a bare LinearLayout
 * with no children whose bind ignores the item, so that header shows nothing.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import android.content.Context;
import android.widget.LinearLayout;

import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

/**
 * 只有一个Country时使用的分组视图，不绑定数据
 */
class RegionGroupView extends LinearLayout implements DataViewBinder {

    final RegionChooseListAdapter adapter;

    public RegionGroupView(RegionChooseListAdapter adapter, Context context) {
        super(context);

        this.adapter = adapter;
    }

    @Override
    public void bind(DataViewItem item) {
    }
}
