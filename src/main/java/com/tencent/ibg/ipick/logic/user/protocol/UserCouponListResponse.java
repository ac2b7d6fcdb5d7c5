/*
 * Parses a time-paged coupon reply, turning each JSON object of the array into a RestaurantCoupon
 * in array order.
 */
package com.tencent.ibg.ipick.logic.user.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseTimeListResponse;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantCoupon;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * "list" holds RestaurantCoupon objects. The list starts empty, so it is never null.
 */
public class UserCouponListResponse extends BaseTimeListResponse {

    protected List<RestaurantCoupon> mUserCoupons = new ArrayList<RestaurantCoupon>();

    @Override
    protected void parseJsonArray(JSONArray jsonArray) {
        // jsonArray is dereferenced without a check, so it must not be null.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jo = JsonUtil.getJSONObject(jsonArray, i);
            // Null elements are skipped, so two entries with one null give a single coupon.
            if (jo != null) {
                mUserCoupons.add(new RestaurantCoupon(jo));
            }
        }
    }

    public List<RestaurantCoupon> getmUserCoupons() {
        return mUserCoupons;
    }
}
