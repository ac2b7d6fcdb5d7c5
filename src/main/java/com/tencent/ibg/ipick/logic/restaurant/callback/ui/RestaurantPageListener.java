package com.tencent.ibg.ipick.logic.restaurant.callback.ui;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

/**
 * Result of loadRestaurantPage. The titles arrive as ints, not strings.
 */
public interface RestaurantPageListener extends BaseRequestListener {
    public void onPageLoaded(boolean isSuccess, int pageTitle, int pageSubTitle);
    public void onRefresh();
}
