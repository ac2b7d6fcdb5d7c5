/*
 * Parses the search bar configuration by handing the whole data object to SearchResultBarConfig;
 * getConfig returns null until parseJsonData has run.
 */
package com.tencent.ibg.ipick.logic.search.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.search.module.SearchResultBarConfig;

import org.json.JSONObject;

/**
 * 拉取搜索页面的推荐配置信息的响应
 */
public class SearchResultBarConfigResponse extends BaseAppResponse{
    SearchResultBarConfig config;

    @Override
    protected void parseJsonData(JSONObject jsonData) {
        config = new SearchResultBarConfig(jsonData);
    }

    public SearchResultBarConfig getConfig() {
        return config;
    }
}
