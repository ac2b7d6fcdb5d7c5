/*
 * Response to clearing search history; its data carries nothing, so parsing reads no fields.
 */
package com.tencent.ibg.ipick.logic.search.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;

import org.json.JSONObject;

/**
 * 清空搜索历史的响应类
 */
public class SearchTipsClearResponse extends BaseAppResponse {
    @Override
    protected void parseJsonData(JSONObject jsonData) {
    }
}
