/*
 * Turns the JSON array of a time-paged list response into FeedsPraiseUserInfo objects, one per
 * element that is a JSON object, and holds them for callers through a getter and setter.
 */
package com.tencent.ibg.ipick.logic.feeds.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseTimeListResponse;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsPraiseUserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedsPraiseListResponse extends BaseTimeListResponse {

    public FeedsPraiseListResponse () {
    }

    protected List<FeedsPraiseUserInfo> mFeedsPraiseList;

    /**
     * Builds a fresh list on each call, replacing any earlier one, while a null array leaves the
     * field untouched. Elements that JsonUtil cannot return as objects are skipped, so three
     * elements with one non-object give a list of two.
     */
    @Override
    protected void parseJsonArray(JSONArray array) {
        if (array != null) {
            mFeedsPraiseList = new ArrayList<>();
            if (array != null) {
                if (array.length() > 0){

                    for (int i = 0; i < array.length(); ++i) {

                        JSONObject jsonObject = JsonUtil.getJSONObject(array, i);
                        if (jsonObject != null) {

                            FeedsPraiseUserInfo feedsPraiseUserInfo = new FeedsPraiseUserInfo(jsonObject);
                            mFeedsPraiseList.add(feedsPraiseUserInfo);
                        }
                    }
                }

            }
        }
    }

    public List<FeedsPraiseUserInfo> getmFeedsPraiseList() {
        return mFeedsPraiseList;
    }

    public void setmFeedsPraiseList(List<FeedsPraiseUserInfo> mFeedsPraiseList) {
        this.mFeedsPraiseList = mFeedsPraiseList;
    }

}
