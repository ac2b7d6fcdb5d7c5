/*
 * Turns one page of browse history into a list of restaurant summaries. The base class calls
 * parseJsonArray with the page's array. An element is kept only when its item_data_type equals the
 * restaurant-summary type defined by SearchRestaurantResponse. Its nested summary object then
 * becomes a RestaurantSummary, and elements of any other type are dropped without notice.
 */
package com.tencent.ibg.ipick.logic.restaurant.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.base.protocol.BasePageListResponse;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.search.protocol.SearchRestaurantResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrowseHistoryResponse extends BasePageListResponse {

    protected List<BaseAppModule> mBrowseHistoryList;

    public BrowseHistoryResponse() {
        // The list is created here and there is no setter, so the getter returns an empty list
        // rather than null when nothing is parsed.
        mBrowseHistoryList = new ArrayList<BaseAppModule>();
    }

    @Override
    protected void parseJsonArray(JSONArray jsonArray) {
        // A null or empty array leaves the list empty.
        if (jsonArray != null && jsonArray.length() > 0) {
            JSONObject jsonObject;
            for (int i=0; i<jsonArray.length(); i++) {
                jsonObject = JsonUtil.getJSONObject(jsonArray, i);
                int type = JsonUtil.getInt(jsonObject, "item_data_type");
                if (type == SearchRestaurantResponse.ITEMTYPE_REST_SUMMARY) {
                    RestaurantSummary restaurantSummary;
                    // jsonObject is replaced by the nested summary object; the outer element is
                    // only needed for its type field.
                    jsonObject = JsonUtil.getJSONObject(jsonObject, "summary");
                    restaurantSummary = new RestaurantSummary(jsonObject);
                    mBrowseHistoryList.add(restaurantSummary);
                }
            }
        }
    }

    public List<BaseAppModule> getmBrowseHistoryList() {
        return mBrowseHistoryList;
    }
}
