/*
 * Opens a merchant coupon's link in a web view, finding the coupon by the id of the view that was
 * clicked.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.view.View;

import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantInfoConfigMerchant;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;

import org.json.JSONException;
import org.json.JSONObject;

class MerchantClickListener implements View.OnClickListener {
    final RestaurantInfoConfigMerchantView view;

    MerchantClickListener(RestaurantInfoConfigMerchantView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // couponInfoMap maps child view ids to coupons; clicks on ids with no entry are ignored.
        RestaurantInfoConfigMerchant.ShopCouponInfo coupon = this.view.couponInfoMap.get(v.getId());
        if(coupon != null) {
            JSONObject params = new JSONObject();

            // The params object carries the link under "url"; if put throws, the trace is printed
            // and the action still runs without it.
            try {
                params.put("url", coupon.getLink());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ActionPerformerFactory.performAction("openwebview", params, this.view.context);
        }

    }
}
