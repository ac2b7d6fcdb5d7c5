/*
 * Reuses the RestaurantDetailResponse parsing unchanged for search detail replies.
 */
package com.tencent.ibg.ipick.logic.search.protocol;

import com.tencent.ibg.ipick.logic.restaurant.protocol.RestaurantDetailResponse;

public class SearchRestaurantDetailResponse extends RestaurantDetailResponse {

}
