/*
 * Asks for a page of menu entries for one restaurant. Paging comes from the TimeListParam, and the
 * restaurant id is added as a parameter but not stored.
 */
package com.tencent.ibg.ipick.logic.restaurant.protocol;

import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.base.protocol.BaseTimeListRequest;

public class RestaurantMenuListRequest extends BaseTimeListRequest {
	//restaurantid:餐厅的id<br>
	protected static final String PARAM_RESTAURANT_ID = "restaurantid";
	public RestaurantMenuListRequest(String restaurantId, TimeListParam param) {
		super(param);
		addStringValue(PARAM_RESTAURANT_ID, restaurantId);
	}
}
