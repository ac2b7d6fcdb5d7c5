/*
 * On a panorama click, runs the restaurant detail's panorama JSON action against the header's
 * context, then records a cover map click event in analytics.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.view.View;

import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.ui.action.ActionProcessor;

class DetailHeaderPanoClickListener implements View.OnClickListener {

	final RestaurantDetailHeaderView detailHeaderView;

	DetailHeaderPanoClickListener(RestaurantDetailHeaderView detailHeaderView) {
		this.detailHeaderView = detailHeaderView;
	}

	@Override
	public void onClick(View v) {
		ActionProcessor.executeJsonAction(detailHeaderView.getContext(),
				detailHeaderView.restaurantDetail.getmPanoAction());
		AnalyticsEvents.trackRestaurantCoverMapClick();
	}

}
