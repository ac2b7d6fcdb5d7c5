package com.tencent.ibg.ipick.ui.view.restaurant;

import android.view.View;

import com.tencent.ibg.ipick.analytics.AnalyticsTracker;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;

class CollectClickListener implements View.OnClickListener {
    final RestaurantSummaryNoSwipeView view;

    CollectClickListener(RestaurantSummaryNoSwipeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Tracked before navigating; both calls use the same restaurant id from mSummary, which
        // must be set.
        AnalyticsTracker.getInstance().trackEvent(this.view.context, "", "collect", "", this.view.mSummary.getmRestaurantId());
        ActionPerformerFactory.performAction("restaurantdetail", this.view.mSummary.getmRestaurantId(), this.view.getContext());
    }
}
