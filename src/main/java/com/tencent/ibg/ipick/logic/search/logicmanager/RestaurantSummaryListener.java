/*
 * Callback for searchNearby by keyword and coordinates; it receives a page of restaurant summaries
 * with total, count and a more flag, or an error.
 */
package com.tencent.ibg.ipick.logic.search.logicmanager;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;

import java.util.List;

public interface RestaurantSummaryListener extends BaseRequestListener {

    public void onRestaurantsLoaded(List<RestaurantSummary> restaurants, int total, int count, boolean more);

    public void onError(String error);
}
