/*
 * Turns each object in a page of bookmarked-article JSON into an ArticleSummary, collected in a
 * list created with the response.
 */
package com.tencent.ibg.ipick.logic.user.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BasePageListResponse;
import com.tencent.ibg.ipick.logic.blog.database.module.ArticleSummary;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * "list" holds ArticleSummary objects, with the page keys of BasePageListResponse.
 */
public class UserArticleListResponse extends BasePageListResponse {

    protected List<ArticleSummary> mArticleSummaryList = new ArrayList<ArticleSummary>();

    @Override
    protected void parseJsonArray(JSONArray jsonArray) {
        // The array is read without a null check, so it must be non-null.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jo = JsonUtil.getJSONObject(jsonArray, i);
            // Null elements are skipped: four entries with one null give three summaries.
            if (jo != null) {
                mArticleSummaryList.add(new ArticleSummary(jo));
            }
        }
    }

    /**
     * Returns the field itself, not a copy.
     */
    public List<ArticleSummary> getmArticleSummaryList() {
        return mArticleSummaryList;
    }
}
