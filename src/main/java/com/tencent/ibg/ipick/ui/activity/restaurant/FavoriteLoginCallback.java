/*
 * After a successful login, sets the restaurant's favourite state to the opposite of what the
 * current user relation holds, and passes the activity in to receive the result. If the activity
 * has no user relation yet, nothing happens.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import android.os.Bundle;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.ToggleListener;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantUserRelation;
import com.tencent.ibg.ipick.ui.view.login.LoginCallback2;

class FavoriteLoginCallback
        implements LoginCallback2 {
    final RestaurantDetailActivity activity;

    FavoriteLoginCallback(RestaurantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess() {
        RestaurantUserRelation relation = activity.getUserRelation();
        if (relation != null) {
            boolean state = relation.ismIsfavorite();
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_DATA_TYPE", 2);
            // The activity must implement ToggleListener or this cast throws. A relation that is
            // currently a favourite produces a request of false, which means unfavourite.
            LogicManagerProvider.getRestaurantLogicManager().toggleCollect(activity.restaurantId, state ? false : true, (ToggleListener) activity);
            return;
        }
    }
}
