/*
 * Restores the host activity window's alpha and dimAmount to 1 when the summary's popup is
 * dismissed, so the window is drawn fully opaque again.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

class SummarySwipeDismissListener implements PopupWindow.OnDismissListener {

	final RestaurantSummarySwipeView summarySwipeView;

	SummarySwipeDismissListener(RestaurantSummarySwipeView summarySwipeView) {
		this.summarySwipeView = summarySwipeView;
	}

	@Override
	public void onDismiss() {
		// Skipped for a context that is not an Activity, since it has no window to update.
		if (summarySwipeView.getContext() instanceof Activity) {
			WindowManager.LayoutParams params = ((Activity) summarySwipeView.getContext())
					.getWindow().getAttributes();
			params.alpha = 1f;
			params.dimAmount = 1.0f;
			((Activity) summarySwipeView.getContext()).getWindow()
					.setAttributes(params);
		}
	}

}
