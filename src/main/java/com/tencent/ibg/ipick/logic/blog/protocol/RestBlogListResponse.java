/*
 * Turns the "list" array of a paged reply about one restaurant's blog articles into ArticleSummary
 * objects. It overrides parseJsonArray from the paged base response, which collects the summaries
 * in mArticleSummarieList, and getmArticleSummarieList hands that list back to callers.
 */
package com.tencent.ibg.ipick.logic.blog.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.logic.base.protocol.BasePageListResponse;
import com.tencent.ibg.ipick.logic.blog.database.module.ArticleSummary;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Paged list of the blog articles about one restaurant. Each entry of "list" becomes an ArticleSummary.
 */
public class RestBlogListResponse extends BasePageListResponse {
    private static final String TAG = "RestBlogListResponse";

    /**
     * Starts empty and only grows through parseJsonArray; the getter returns this list itself.
     */
    protected List<ArticleSummary> mArticleSummarieList = new ArrayList<ArticleSummary>();

    @Override
    protected void parseJsonArray(JSONArray jsonArray) {
        // With no array there is nothing to parse: a warning is logged and the list stays empty.
        if (jsonArray == null) {
            Logger.warn(TAG, "json is null");
        } else {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = JsonUtil.getJSONObject(jsonArray, i);
                // Null slots from JsonUtil are skipped, so only real objects become summaries and
                // the list length can fall short of the array length.
                if (object != null) {
                    mArticleSummarieList.add(new ArticleSummary(object));
                }
            }
        }
    }

    public List<ArticleSummary> getmArticleSummarieList() {
        return mArticleSummarieList;
    }
}
