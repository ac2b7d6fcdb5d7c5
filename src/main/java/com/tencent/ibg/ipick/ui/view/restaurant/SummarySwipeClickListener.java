/*
 * Handles the tel and favorite icons of a swipeable restaurant summary, performing the action and
 * reporting a search list button click with the summary's restaurant id.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;

class SummarySwipeClickListener implements View.OnClickListener {

	final RestaurantSummarySwipeView summarySwipeView;

	SummarySwipeClickListener(RestaurantSummarySwipeView summarySwipeView) {
		this.summarySwipeView = summarySwipeView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tel_icon:
			summarySwipeView.onTelClick();
			LogicManagerProvider.getStatLogicManager().reportSearchListButtonClick(summarySwipeView.summary.getmRestaurantId(), 
					"Tel");
			break;
		case R.id.favorite_icon:
			// Favoriting goes through a login check first; the Favorite report is sent right after
			// that check, whether or not the login succeeds.
			summarySwipeView.checkLoginForFavorite();
			LogicManagerProvider.getStatLogicManager().reportSearchListButtonClick(summarySwipeView.summary.getmRestaurantId(), 
					"Favorite");
			break;
		}

	}

}
