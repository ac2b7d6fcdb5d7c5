package com.tencent.ibg.ipick.ui.view.restaurant;

import com.tencent.ibg.ipick.ui.view.login.LoginCallback2;

class SummarySwipeLoginListener implements LoginCallback2 {

	final RestaurantSummarySwipeView summarySwipeView;

	SummarySwipeLoginListener(RestaurantSummarySwipeView summarySwipeView) {
		this.summarySwipeView = summarySwipeView;
	}

	/**
	 * Reloads the summary once login finishes, so login-dependent state is redrawn.
	 */
	@Override
	public void onLoginSuccess() {
		summarySwipeView.refreshSummary();
	}

}
