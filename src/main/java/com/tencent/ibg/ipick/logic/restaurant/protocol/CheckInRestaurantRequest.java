/*
 * Builds a request that checks in at a restaurant or cancels the check-in. It sends the restaurant
 * id and a boolean flag, and keeps both in fields for code that handles the reply.
 */
package com.tencent.ibg.ipick.logic.restaurant.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class CheckInRestaurantRequest extends AppRequest {

    protected static final String PARAM_RESTAURANT_ID = "restaurantid";
    protected static final String PARAM_CHECK_IN = "checkin";

    protected String mRestaurantId;
    protected boolean isCheckIn; // 0--取消签到， 1 -- 签到

    /**
     * The parameters are added first and the fields are copied afterwards. The setters change only
     * the fields, so calling them later leaves the parameters added here as they are.
     */
    public CheckInRestaurantRequest(String restaurantId, boolean isCheckin) {
        addStringValue(PARAM_RESTAURANT_ID, restaurantId);
        addBoolValue(PARAM_CHECK_IN, isCheckin);
        setCheckIn(isCheckin);
        setmRestaurantId(restaurantId);
    }

    public String getmRestaurantId() {
        return mRestaurantId;
    }

    public void setmRestaurantId(String mRestaurantId) {
        this.mRestaurantId = mRestaurantId;
    }

    public boolean isCheckIn() {
        return isCheckIn;
    }

    public void setCheckIn(boolean isCheckIn) {
        this.isCheckIn = isCheckIn;
    }

}
