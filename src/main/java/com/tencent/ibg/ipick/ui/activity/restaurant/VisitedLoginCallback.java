/*
 * After a successful login, sets the restaurant's been-there state to the opposite of what the
 * current user relation holds, using toggleCheckIn with the activity as the listener. If there is
 * no user relation, nothing happens.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.FavoriteListener;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantUserRelation;
import com.tencent.ibg.ipick.ui.view.login.LoginCallback2;

class VisitedLoginCallback
        implements LoginCallback2 {
    final RestaurantDetailActivity activity;

    VisitedLoginCallback(RestaurantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess() {
        RestaurantUserRelation relation = activity.getUserRelation();
        if (relation != null) {
            boolean state = relation.ismHasbeen();
            // The activity must implement FavoriteListener or this cast throws. When ismHasbeen is
            // true the request is false, which undoes the check-in.
            LogicManagerProvider.getRestaurantLogicManager().toggleCheckIn(activity.restaurantId, state ? false : true, (FavoriteListener) activity);
            return;
        }
    }
}
