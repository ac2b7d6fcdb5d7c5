/*
 * Reads the info object from the reply data and builds a RestaurantDetail from it.
 */
package com.tencent.ibg.ipick.logic.restaurant.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantDetail;

import org.json.JSONObject;

public class RestaurantDetailResponse extends BaseAppResponse {

    protected RestaurantDetail mRestaurantDetail;

    @Override
    protected void parseJsonData(JSONObject jsonDataObject) {
        JSONObject detailObject = JsonUtil.getJSONObject(jsonDataObject, "info");
        // Without an info object, mRestaurantDetail stays null, so callers must check what the
        // getter returns.
        if (detailObject != null) {
            mRestaurantDetail = new RestaurantDetail(detailObject);
        }
    }

    public RestaurantDetail getmRestaurantDetail() {
        return mRestaurantDetail;
    }
}
