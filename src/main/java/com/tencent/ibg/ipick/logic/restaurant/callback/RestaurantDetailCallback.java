package com.tencent.ibg.ipick.logic.restaurant.callback;

import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantDetail;

/**
 * Registered with addDetailCallback and unregistered with removeDetailCallback. It hears every
 * restaurant detail broadcast.
 */
public interface RestaurantDetailCallback {
    public void onDetailLoaded(RestaurantDetail result);
}
