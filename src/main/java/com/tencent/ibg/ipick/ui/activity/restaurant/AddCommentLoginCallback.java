/*
 * After a successful login, records an "addcomment" analytics event for the activity's
 * restaurantId and then opens the post-feeds screen for that restaurant, with mode argument 0 and
 * no extra data.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import com.tencent.ibg.ipick.analytics.AnalyticsTracker;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.ui.view.login.LoginCallback2;

class AddCommentLoginCallback
        implements LoginCallback2 {
    final RestaurantDetailActivity activity;

    AddCommentLoginCallback(RestaurantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess() {
        AnalyticsTracker.getInstance().trackEvent(activity.getApplicationContext(), activity.restaurantId,
                "addcomment", "");
        // The third argument is the only difference from the add-photo flow, which passes 1 here
        // instead of 0.
        LogicManagerProvider.getRestaurantLogicManager().openPostFeeds(activity, activity.restaurantId,
                0, null);
    }
}
