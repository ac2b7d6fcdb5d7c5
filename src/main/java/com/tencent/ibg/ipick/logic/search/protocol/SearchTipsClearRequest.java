package com.tencent.ibg.ipick.logic.search.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

/**
 * 清空搜索历史的请求类
 */
public class SearchTipsClearRequest extends AppRequest {
    /**
     * Adds no parameters beyond the common ones AppRequest adds.
     */
    public SearchTipsClearRequest() {
    }
}
