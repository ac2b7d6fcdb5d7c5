/*
 * Asks for the full details of one restaurant, sending its id under restaurantid as the only
 * parameter this class adds.
 */
package com.tencent.ibg.ipick.logic.restaurant.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class RestaurantDetailRequest extends AppRequest {
	
	//restaurantid：餐厅id
	
	protected static final String PARAM_RESTAURANT_ID = "restaurantid";
	
	public RestaurantDetailRequest(String restaurantId) {
		addStringValue(PARAM_RESTAURANT_ID, restaurantId);
	}
}
