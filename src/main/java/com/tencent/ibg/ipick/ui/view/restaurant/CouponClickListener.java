/*
 * Routes clicks in a coupon view: the view-more link switches to the "coupon" tab, and any other
 * clicked id is looked up as a coupon whose web url opens in a web view.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantCoupon;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.widget.scrolltabviewpager.TabTitleListener;

import org.json.JSONException;
import org.json.JSONObject;

class CouponClickListener implements View.OnClickListener {
    final RestaurantInfoConfigCouponView view;

    CouponClickListener(RestaurantInfoConfigCouponView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        JSONObject params;
        switch(v.getId()) {
            // The tab switch happens only when the view's context implements TabTitleListener.
            case R.id.view_more_link:
                if(this.view.context instanceof TabTitleListener) {
                    ((TabTitleListener)this.view.context).onTabTitleChanged("coupon");
                }
                break;
            default:
                // couponViews maps each coupon child's view id to its coupon, so ids with no entry
                // fall through and do nothing.
                RestaurantCoupon coupon = this.view.couponViews.get(v.getId());
                if(coupon != null) {
                    params = new JSONObject();

                    // If put throws, the trace is printed and the action still runs with params
                    // lacking "url".
                    try {
                        params.put("url", coupon.getmWebUrl());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    ActionPerformerFactory.performAction("openwebview", params, this.view.context);
                }
        }

    }
}
