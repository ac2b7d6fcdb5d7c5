/*
 * Reads the list array inside the reply data and appends a RestaurantCoupon for each element that
 * is present, in array order.
 */
package com.tencent.ibg.ipick.logic.restaurant.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantCoupon;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RestaurantCouponListResponse extends BaseAppResponse {

    protected List<RestaurantCoupon> mCouponList;

    public RestaurantCouponListResponse() {
        // The list is created here, so the getter returns an empty list rather than null when
        // nothing is parsed.
        mCouponList = new ArrayList<RestaurantCoupon>();
    }

    @Override
    protected void parseJsonData(JSONObject jsonDataObject) {
        JSONArray jsonArray = JsonUtil.getJSONArray(jsonDataObject, "list");
        JSONObject couponObject;
        for (int i=0; i<jsonArray.length(); i++) {
            couponObject = JsonUtil.getJSONObject(jsonArray, i);
            // Elements that come back null are skipped and are never passed to the
            // RestaurantCoupon constructor.
            if (couponObject != null) {
                RestaurantCoupon restaurantCoupon = new RestaurantCoupon(couponObject);
                // Parsing again appends to the earlier entries rather than replacing them.
                mCouponList.add(restaurantCoupon);
            }
        }
    }

    public List<RestaurantCoupon> getmCouponList() {
        return mCouponList;
    }
}
