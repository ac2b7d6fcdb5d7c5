/*
 * Turns each object of a time-paged check-in reply into a RestaurantSummary and keeps them in the
 * array's order.
 */
package com.tencent.ibg.ipick.logic.user.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseTimeListResponse;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * "list" holds RestaurantSummary objects. The list starts empty, so it is never null.
 */
public class UserCheckInListResponse extends BaseTimeListResponse {

    protected List<RestaurantSummary> mRestaurantSummaryList = new ArrayList<RestaurantSummary>();

    @Override
    protected void parseJsonArray(JSONArray jsonArray) {
        // The array is read without a null check, so it must be non-null.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jo = JsonUtil.getJSONObject(jsonArray, i);
            // Entries that getJSONObject yields as null are dropped, so list and array indices
            // differ after such a gap.
            if (jo != null) {
                mRestaurantSummaryList.add(new RestaurantSummary(jo));
            }
        }
    }

    public List<RestaurantSummary> getmRestaurantSummaryList() {
        return mRestaurantSummaryList;
    }
}
