/*
 * Builds a request that likes a restaurant or withdraws the like. It sends the id and an isthumbup
 * flag, and keeps both in fields.
 */
package com.tencent.ibg.ipick.logic.restaurant.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class ThumbUpRestaurantRequest extends AppRequest {

    protected static final String PARAM_RESTAURANT_ID = "restaurantid";
    protected static final String PARAM_THUMB_UP = "isthumbup";//true 点赞餐馆，false 取消点赞

    protected String mRestaurantId;
    protected boolean isThumbUp;

    /**
     * The parameters are fixed here. The setters change only the fields and leave the parameters
     * already added as they are.
     */
    public ThumbUpRestaurantRequest(String restaurantId, boolean thumbUp) {
        addStringValue(PARAM_RESTAURANT_ID, restaurantId);
        addBoolValue(PARAM_THUMB_UP, thumbUp);
        setThumbUp(thumbUp);
        setmRestaurantId(restaurantId);
    }

    public String getmRestaurantId() {
        return mRestaurantId;
    }

    public void setmRestaurantId(String mRestaurantId) {
        this.mRestaurantId = mRestaurantId;
    }

    public boolean isThumbUp() {
        return isThumbUp;
    }

    public void setThumbUp(boolean isThumbUp) {
        this.isThumbUp = isThumbUp;
    }

}
