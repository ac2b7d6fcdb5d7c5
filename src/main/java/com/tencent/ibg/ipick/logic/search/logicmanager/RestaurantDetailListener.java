/*
 * Callback for loadRestaurantDetail with a search condition; it receives either the loaded
 * restaurant detail or an error string.
 */
package com.tencent.ibg.ipick.logic.search.logicmanager;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantDetail;

public interface RestaurantDetailListener extends BaseRequestListener {

    public void onDetailLoaded(RestaurantDetail restaurantDetail);

    public void onError(String error);
}
