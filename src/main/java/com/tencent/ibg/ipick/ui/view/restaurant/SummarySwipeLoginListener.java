package com.tencent.ibg.ipick.ui.view.restaurant;

import com.tencent.ibg.ipick.ui.view.login.LoginCallback2;

class SummarySwipeLoginListener implements LoginCallback2 {

	final RestaurantSummarySwipeView summarySwipeView;

	SummarySwipeLoginListener(RestaurantSummarySwipeView summarySwipeView) {
		this.summarySwipeView = summarySwipeView;
	}

	/**
	 * Toggles the favourite once the user is logged in.
	 */
	@Override
	public void onLoginSuccess() {
		summarySwipeView.toggleFavorite();
	}

}
