/*
 * Finishes the held coupon-list activity on any click of the view this listener is attached to.
 */
package com.tencent.ibg.ipick.ui.activity.user;

import android.view.View;

class CouponListBackListener implements View.OnClickListener {

    final UserCouponListActivity activity;

    CouponListBackListener(UserCouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
