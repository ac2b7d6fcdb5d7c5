/*
 * Requests a time-paged feed list for one restaurant, sending its id as "rid".
 */
package com.tencent.ibg.ipick.logic.feeds.protocol;

import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.base.protocol.BaseTimeListRequest;

public class RestaurantFeedsRequest extends BaseTimeListRequest{

    private static final String PARAM_RESTAURANT_ID = "rid";

    private String mRestaurantId;


    public String getmRestaurantId() {
        return mRestaurantId;
    }

    public void setmRestaurantId(String mRestaurantId) {
        this.mRestaurantId = mRestaurantId;
    }

    /**
     * The id is both added as a request value and kept in mRestaurantId, so callers can read back
     * which restaurant the request was for.
     */
    public RestaurantFeedsRequest(String restaurantId, TimeListParam timeListParam) {
        super(timeListParam);
        addStringValue(PARAM_RESTAURANT_ID, restaurantId);
        setmRestaurantId(restaurantId);
    }
}
