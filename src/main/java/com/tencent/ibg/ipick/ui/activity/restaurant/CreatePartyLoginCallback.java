/*
 * After a successful login, starts CreatePartyActivity with the activity's restaurantId under
 * "KEY_RESTAURANT_ID" and slides the new screen in from the right.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import android.content.Intent;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.party.CreatePartyActivity;
import com.tencent.ibg.ipick.ui.view.login.LoginCallback2;

class CreatePartyLoginCallback
        implements LoginCallback2 {
    final RestaurantDetailActivity activity;

    CreatePartyLoginCallback(RestaurantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess() {
        Intent intent = new Intent(activity, CreatePartyActivity.class);
        intent.putExtra("KEY_RESTAURANT_ID", activity.restaurantId);
        activity.startActivity(intent);
        // Must follow startActivity directly so that this slide replaces the default transition.
        activity.overridePendingTransition(R.anim.umeng_fb_slide_in_from_right, R.anim.umeng_fb_slide_out_from_left);
    }
}
