/*
 * Restores the host Activity's window alpha and dim amount to 1 when a popup is dismissed.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

class WindowDimResetListener implements PopupWindow.OnDismissListener
{
    /**
     * Held only to reach its context when the popup is dismissed.
     */
    final BrowseHistoryRestSummaryView summaryView;

    WindowDimResetListener(BrowseHistoryRestSummaryView summaryview)
    {
        summaryView = summaryview;
    }
    @Override
    public void onDismiss()
    {
        // Only an Activity context has a window to change, and any other context is left alone.
        // Alpha and dim both go back to 1, undoing a lowered value such as 0.6.
        if(summaryView.getContext() instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) summaryView.getContext()).getWindow().getAttributes();
            lp.alpha = 1f;
            lp.dimAmount=1f;
            ((Activity) summaryView.getContext()).getWindow().setAttributes(lp);
        }
    }
}
