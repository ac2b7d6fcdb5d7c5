/*
 * Creates the clear browse history row by overriding createView to return DataView's inflateView
 * result for clear_browse_history_view with a null third argument.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

/**
 * Creates a ClearBrowseHistoryView from R.layout.clear_browse_history_view.
 */
public class ClearBrowseHistoryViewFactory extends DataView
{
    @Override
    public View createView(Context context)
    {
        return inflateView(context, R.layout.clear_browse_history_view, null);
    }
}
