/*
 * Reads the "info" object from the reply and wraps it in an ArticleSummary, which the getter
 * returns. The field is also public and stays null until parseJsonData has run.
 */
package com.tencent.ibg.ipick.logic.blog.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.blog.database.module.ArticleSummary;

import org.json.JSONObject;

public class ArticleSummaryResponse extends BaseAppResponse{
    public ArticleSummary mArticleSummary;
    @Override
    protected void parseJsonData(JSONObject jsonObject) {
        JSONObject infoObject = JsonUtil.getJSONObject(jsonObject, "info");
        mArticleSummary = new ArticleSummary(infoObject);
    }

    public ArticleSummary getmArticleSummary() {
        return mArticleSummary;
    }
}
