/*
 * Asks for a page of picture feeds for one restaurant. The TimeListParam goes to the base class,
 * and the restaurant id is added as a parameter and also kept in a field.
 */
package com.tencent.ibg.ipick.logic.restaurant.protocol;

import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.base.protocol.BaseTimeListRequest;

public class RestaurantFeedsPictureListRequest extends BaseTimeListRequest {

	// restaurantid:餐厅id
	protected static final String PARAM_RESTAURANT_ID = "restaurantid";

	private String restaurantId;

	public RestaurantFeedsPictureListRequest(String restaurantId,
			TimeListParam param) {
		super(param);
		this.restaurantId = restaurantId;
		addStringValue(PARAM_RESTAURANT_ID, restaurantId);
	}

	public String getRestaurantId() {
		return restaurantId;
	}

	/**
	 * Only the field changes; the restaurantid parameter added by the constructor keeps its
	 * original value.
	 */
	public void setRestaurantId(String restaurantId) {
		this.restaurantId = restaurantId;
	}

}
