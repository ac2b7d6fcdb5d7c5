package com.tencent.ibg.ipick.logic.restaurant.callback.ui;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

/**
 * Given to requestCoupons. onPageChanged gets the number of coupons received; onCouponsFailed
 * reports a failure.
 */
public interface PageChangeListener extends BaseRequestListener {
	public void onPageChanged(int count);
    public void onCouponsFailed();
}
