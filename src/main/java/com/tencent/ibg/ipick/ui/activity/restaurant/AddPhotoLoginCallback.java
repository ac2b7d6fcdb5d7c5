/*
 * After a successful login, records an "addphoto" analytics event for the activity's restaurantId
 * and then opens the post-feeds screen for that restaurant, with mode argument 1 and no extra
 * data.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import com.tencent.ibg.ipick.analytics.AnalyticsTracker;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.ui.view.login.LoginCallback2;

class AddPhotoLoginCallback
        implements LoginCallback2 {
    final RestaurantDetailActivity activity;

    AddPhotoLoginCallback(RestaurantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess() {
        AnalyticsTracker.getInstance().trackEvent(activity.getApplicationContext(), activity.restaurantId,
                "addphoto", "");
        // Mode 1 is what separates this flow from the add-comment one, which passes 0.
        LogicManagerProvider.getRestaurantLogicManager().openPostFeeds(activity, activity.restaurantId,
                1, null);
    }
}
