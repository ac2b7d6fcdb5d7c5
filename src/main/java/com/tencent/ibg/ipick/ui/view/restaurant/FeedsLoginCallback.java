/*
 * After a successful login, opens the post-feeds screen for the restaurant whose id the feeds
 * view's config holds.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.ui.view.login.LoginCallback2;

class FeedsLoginCallback implements LoginCallback2 {
    final RestaurantInfoConfigFeedsView view;

    FeedsLoginCallback(RestaurantInfoConfigFeedsView view) {
        this.view = view;
    }

    @Override
    public void onLoginSuccess() {
        // config must be set by the time login succeeds; its restaurant id is read then, not at
        // construction.
        LogicManagerProvider.getRestaurantLogicManager().openPostFeeds(this.view.getContext(), this.view.config.getmRestId(), 2, null);
    }
}
