package com.tencent.ibg.ipick.logic.restaurant.callback;

import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantDetail;

/**
 * Passed to both onSuccess and onFailure. It has a single method for either case.
 */
public interface RestaurantDetailCallback {
    public void onDetailLoaded(RestaurantDetail result);
}
