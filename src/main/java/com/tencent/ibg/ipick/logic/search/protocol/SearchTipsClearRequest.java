package com.tencent.ibg.ipick.logic.search.protocol;

import com.tencent.ibg.commonlogic.protocol.BaseRequest;

/**
 * 清空搜索历史的请求类
 */
public class SearchTipsClearRequest extends BaseRequest {
    /**
     * Adds no parameters beyond whatever BaseRequest supplies.
     */
    public SearchTipsClearRequest() {
    }
}
