package com.tencent.ibg.ipick.logic.user.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseTimeListResponse;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * "list" holds the user's review feeds, each read as a FeedsInfo. The list starts empty, so it is
 * never null.
 */
public class UserFeedsReviewListResponse extends BaseTimeListResponse {

    protected List<FeedsInfo> mFeedsReviewList = new ArrayList<FeedsInfo>();

    @Override
    protected void parseJsonArray(JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jo = JsonUtil.getJSONObject(jsonArray, i);
            if (jo != null) {
                mFeedsReviewList.add(new FeedsInfo(jo));
            }
        }
    }

    public List<FeedsInfo> getmFeedsReviewList() {
        return mFeedsReviewList;
    }
}
