/*
 * Supplies the browse history summary row: its createView override returns the result of inflating
 * browse_history_summary_view through DataView's inflateView, with null as the third argument.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

/**
 * Creates a BrowseHistoryRestSummaryView from R.layout.browse_history_summary_view.
 */
public class BrowseHistorySummaryViewFactory extends DataView
{
    @Override
    public View createView(Context context)
    {
        return inflateView(context, R.layout.browse_history_summary_view, null);
    }
}
