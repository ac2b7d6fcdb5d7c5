/*
 * Notified by the info adapter each time it applies a restaurant detail, null included.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant.adapter;

import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantDetail;

public interface RestaurantInfoCallback {
    public void onDetailChanged(RestaurantDetail detail);
}
