/*
 * Reads a discount reply's "list" array into SearchCouponFilter objects, kept in a list that
 * exists from construction, so the getter never gives null.
 */
package com.tencent.ibg.ipick.logic.user.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchCouponFilter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * "list" holds the discount filters (activityid, name, icon). A missing list leaves it empty.
 */
public class DisCountListResponse extends BaseAppResponse {

    protected List<SearchCouponFilter> mDisCountList = new ArrayList<SearchCouponFilter>();

    @Override
    protected void parseJsonData(JSONObject json) {
        // A null array ends parsing before the loop would dereference it.
        JSONArray jsonArray = JsonUtil.getJSONArray(json, "list");
        if (jsonArray == null) {
            return;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            // Elements for which getJSONObject yields null are skipped, so three entries with one
            // null give two filters.
            JSONObject jo = JsonUtil.getJSONObject(jsonArray, i);
            if (jo != null) {
                mDisCountList.add(new SearchCouponFilter(jo));
            }
        }
    }

    public List<SearchCouponFilter> getmDisCountList() {
        return mDisCountList;
    }
}
