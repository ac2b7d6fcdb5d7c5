package com.tencent.ibg.ipick.logic.restaurant.callback;

/**
 * Marker interface without methods.
 */
public interface RestaurantTag {

}
