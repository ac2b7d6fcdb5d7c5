/*
 * Notified through ListenerRegistry when a restaurant detail has loaded, receiving the loaded
 * detail.
 */
package com.tencent.ibg.ipick.logic.listener;

import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantDetail;

public interface RestaurantDetailListener extends Listener {
    
    public void onRestaurantDetailLoaded(RestaurantDetail detail);
}
