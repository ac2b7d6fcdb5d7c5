/*
 * After a successful login, opens the post-feeds screen for the activity's restaurantId with mode
 * argument 0. This is the same call as the add-comment flow, but no analytics event is recorded.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.ui.view.login.LoginCallback2;

class ReviewLoginCallback
        implements LoginCallback2 {
    final RestaurantDetailActivity activity;

    ReviewLoginCallback(RestaurantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess() {
        LogicManagerProvider.getRestaurantLogicManager().openPostFeeds(activity, activity.restaurantId,
                0, null);
    }
}
