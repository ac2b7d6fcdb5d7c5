/*
 * After login succeeds, flips the restaurant's thumb-up state by requesting the opposite of the
 * current relation's value, with the activity receiving the result as a SubmitListener.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.SubmitListener;
import com.tencent.ibg.ipick.ui.view.login.LoginCallback2;

class ThumbUpLoginCallback implements LoginCallback2 {

    final RestaurantDetailActivity activity;

    ThumbUpLoginCallback(RestaurantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess() {
        // Without a loaded user relation the current state is unknown, so nothing is sent.
        if (activity.getUserRelation() == null) {
            return;
        }
        boolean thumbup = activity.getUserRelation().isThumbUp();
        LogicManagerProvider.getRestaurantLogicManager().toggleThumbUp(activity.restaurantId, !thumbup, (SubmitListener) activity);
    }

}
