package com.tencent.ibg.ipick.logic.restaurant.callback.ui;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantDetail;

/**
 * Given to requestRestaurantDetail. Errors arrive as the error message string.
 */
public interface DetailListener extends BaseRequestListener {
	public void onDetailReceived(RestaurantDetail restaurantDetail);
	public void onDetailError(String errorMsg);
}
