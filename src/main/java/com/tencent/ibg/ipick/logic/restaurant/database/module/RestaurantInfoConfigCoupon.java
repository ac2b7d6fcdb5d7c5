/*
 * Parses a coupon card: after the base config reads its shared fields, each object in the "info"
 * array becomes a RestaurantCoupon, kept in array order, and the "hasmore" flag is stored. The
 * card maps to the coupon data type and always to the restaurant-info cell show type.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  Config: Coupon
 */
public class RestaurantInfoConfigCoupon extends RestaurantInfoConfig {

    protected List<RestaurantCoupon> restaurantCouponList;
    protected boolean mHasMore;

    /**
     * Creates a card with a null coupon list and the flag false, with no base fields read.
     */
    public RestaurantInfoConfigCoupon() {
    }

    public RestaurantInfoConfigCoupon(JSONObject aJsonObject) {
        super(aJsonObject);
        JSONArray jsonArray = JsonUtil.getJSONArray(aJsonObject, "info");
        // The list is only created when "info" holds at least one element, so a missing or empty
        // array leaves getRestaurantCouponList() returning null; callers must check for null, not
        // just for an empty list.
        if (jsonArray != null && jsonArray.length() > 0) {
            restaurantCouponList = new ArrayList<>();
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject jsonObject = JsonUtil.getJSONObject(jsonArray, index);
                // Slots that do not yield an object are skipped, so the list can be shorter than
                // the array: three slots with one non-object give two coupons.
                if (jsonObject != null) {
                    RestaurantCoupon restaurantInfo = new RestaurantCoupon(jsonObject);
                    restaurantCouponList.add(restaurantInfo);
                }
            }
        }
        // Read whether or not the "info" array was present.
        boolean hasmore = JsonUtil.getBoolean(aJsonObject, "hasmore");
        setmHasMore(hasmore);
    }

    public List<RestaurantCoupon> getRestaurantCouponList() {
        return restaurantCouponList;
    }

    public void setRestaurantCouponList(List<RestaurantCoupon> restaurantCouponList) {
        this.restaurantCouponList = restaurantCouponList;
    }

    public boolean ismHasMore() {
        return mHasMore;
    }

    public void setmHasMore(boolean mHasMore) {
        this.mHasMore = mHasMore;
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.RESTAURANT_INFO_CONFIG_COUPON.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.REST_INFO_CELL.value();
    }
}
