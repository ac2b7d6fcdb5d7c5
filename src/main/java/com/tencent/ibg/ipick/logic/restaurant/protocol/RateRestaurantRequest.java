/*
 * Builds a rating request from a RestaurantRating. It sends the restaurant id plus the total,
 * taste, environment and service scores, each as an int parameter.
 */
package com.tencent.ibg.ipick.logic.restaurant.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantRating;

public class RateRestaurantRequest extends AppRequest {
	protected static final String PARAM_RESTAURANT_ID = "restaurantid";
	protected static final String PARAM_TOTAL = "total";
	protected static final String PARAM_TASTE = "taste";
	protected static final String PARAM_ENVIRONMENT = "environment";
	protected static final String PARAM_SERVICE = "service";
	
	
	/**
	 * restaurantRating must not be null, or the first getter call throws. No fields are set, so
	 * the values exist only as parameters.
	 */
	public RateRestaurantRequest(RestaurantRating restaurantRating) {
		
		addStringValue(PARAM_RESTAURANT_ID, restaurantRating.getmRestaurantId());
		addIntValue(PARAM_TOTAL, restaurantRating.getmTotal());
		addIntValue(PARAM_TASTE, restaurantRating.getmTaste());
		addIntValue(PARAM_ENVIRONMENT, restaurantRating.getmEnvironment());
		addIntValue(PARAM_SERVICE, restaurantRating.getmService());
	}
	

}
