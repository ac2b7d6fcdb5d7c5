/*
 * Handles a click on the feeds comment area by calling the view's checkLogin and then recording a
 * post-feed access event.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.view.View;

import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;

class FeedsCommentClickListener implements View.OnClickListener {
    final RestaurantInfoConfigFeedsView view;

    FeedsCommentClickListener(RestaurantInfoConfigFeedsView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        this.view.checkLogin();
        // Recorded on every click, after checkLogin returns.
        AnalyticsEvents.trackAccessPostFeed("restaurant_info_comment_area");
    }
}
