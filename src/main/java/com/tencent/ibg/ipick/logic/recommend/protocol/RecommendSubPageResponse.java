/*
 * Turns each element of the payload's "list" array into a RecommendSubPageGroup, keeping array
 * order, and each group reads its own header and modules from that element.
 */
package com.tencent.ibg.ipick.logic.recommend.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendSubPageGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parsed recommend sub-page data: the groups of "list".
 */
public class RecommendSubPageResponse extends BaseAppResponse {

    /**
     * Starts empty and is only appended to, so a second parse on the same instance adds its groups
     * after the earlier ones.
     */
    protected List<RecommendSubPageGroup> mRecommendSubPageGroupInfoList = new ArrayList<RecommendSubPageGroup>();

    @Override
    protected void parseJsonData(JSONObject dataJson) {
        JSONArray jsonArray = JsonUtil.getJSONArray(dataJson, "list");
        for (int i = 0; i < jsonArray.length(); i++) {
            mRecommendSubPageGroupInfoList.add(new RecommendSubPageGroup(JsonUtil.getJSONObject(jsonArray, i)));
        }
    }

    public List<RecommendSubPageGroup> getmRecommendSubPageGroupInfoList() {
        return mRecommendSubPageGroupInfoList;
    }
}
