/*
 * Opens the coupon's web URL in a web view by sending an "openwebview" action whose JSON payload
 * holds the URL under "url".
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.view.View;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;

import org.json.JSONException;
import org.json.JSONObject;

class CouponClickListener2 implements View.OnClickListener {

	final RestaurantCouponView couponView;

	CouponClickListener2(RestaurantCouponView couponView) {
		this.couponView = couponView;
	}

	@Override
	public void onClick(View v) {
		// With no coupon or an empty URL there is nothing to open, so the click is ignored.
		if (couponView.coupon == null || StringUtil.isEmpty(couponView.coupon.getmWebUrl())) {
			return;
		}
		JSONObject obj = new JSONObject();

		try {
			obj.put("url", couponView.coupon.getmWebUrl());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ActionPerformerFactory.performAction("openwebview", obj, couponView.getContext());
	}

}
