/*
 * Feeds list item view that inflates the layout C resource, with no parent, as its content view.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

/**
 * Feeds流item布局C。
 *
 */
public class FeedsLayoutViewC extends DataView {

    @Override
    public View createView(Context context) {
        return inflateView(context, R.layout.view_feeds_layout_c, null);
    }
}
