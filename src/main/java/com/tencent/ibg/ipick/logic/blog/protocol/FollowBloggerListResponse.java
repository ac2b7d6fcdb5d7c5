/*
 * Turns a page's JSON array into FollowBloggerSummary objects collected in mBloggerSummaryList.
 * parseJsonArray, overridden from BasePageListResponse, builds one summary per array element and
 * appends it. The getter returns that same list rather than a copy.
 */
package com.tencent.ibg.ipick.logic.blog.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.logic.base.protocol.BasePageListResponse;
import com.tencent.ibg.ipick.logic.blog.database.module.FollowBloggerSummary;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FollowBloggerListResponse extends BasePageListResponse {
    private static final String TAG = "FollowBloggerListResponse";

    /**
     * Appended to on each parse and never cleared here.
     */
    protected List<FollowBloggerSummary> mBloggerSummaryList = new ArrayList<FollowBloggerSummary>();

    @Override
    protected void parseJsonArray(JSONArray jsonArray) {
        // A null array is only logged as a warning, so the list keeps its earlier contents (empty
        // on a fresh instance) and nothing is thrown.
        if (jsonArray == null) {
            Logger.warn(TAG, "json is null");
        } else {
            Logger.debug(TAG, jsonArray.toString());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = JsonUtil.getJSONObject(jsonArray, i);
                FollowBloggerSummary bloggerSummary = new FollowBloggerSummary(object);
                mBloggerSummaryList.add(bloggerSummary);
            }
        }

    }

    public List<FollowBloggerSummary> getmBloggerSummaryList() {
        return mBloggerSummaryList;
    }
}
