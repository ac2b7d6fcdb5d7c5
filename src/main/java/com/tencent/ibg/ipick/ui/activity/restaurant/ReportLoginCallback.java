/*
 * After a login succeeds, opens the report screen for the current restaurant, passing the
 * activity's restaurantId as the report id and the fixed type "restaurant" as intent extras.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import android.content.Intent;

import com.tencent.ibg.ipick.ui.activity.report.ReportActivity;
import com.tencent.ibg.ipick.ui.view.login.LoginCallback2;

class ReportLoginCallback implements LoginCallback2 {

    final RestaurantDetailActivity activity;

    ReportLoginCallback(RestaurantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess() {
        Intent i = new Intent(activity, ReportActivity.class);
        i.putExtra("KEY_REPORT_ID", activity.restaurantId);
        i.putExtra("KEY_REPORT_TYPE", "restaurant");
        activity.startActivity(i);
    }
}
