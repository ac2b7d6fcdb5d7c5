/*
 * Builds a request that adds a restaurant to favourites or removes it. The id goes under
 * restaurantid and the flag under addfav, and both values are also kept in fields.
 */
package com.tencent.ibg.ipick.logic.restaurant.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class CollectRestaurantRequest extends AppRequest {

    protected static final String PARAM_RESTAURANT_ID = "restaurantid";
    protected static final String PARAM_ADD_FAV = "addfav";
    protected String mRestaurantId;
    protected boolean isCollect;//true 收藏又餐馆，false 取消收藏

    /**
     * The parameters are fixed in this constructor; the setters called afterwards change only the
     * fields, not the parameters already added.
     */
    public CollectRestaurantRequest(String restaurantId, boolean collect){
        addStringValue(PARAM_RESTAURANT_ID, restaurantId);
        addBoolValue(PARAM_ADD_FAV, collect);
        setmRestaurantId(restaurantId);
        setCollect(collect);
    }


    public String getmRestaurantId() {
        return mRestaurantId;
    }

    public void setmRestaurantId(String mRestaurantId) {
        this.mRestaurantId = mRestaurantId;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }
}
