package com.tencent.ibg.ipick.logic.search.protocol;

import com.tencent.ibg.commonlogic.protocol.BaseRequest;

/**
 * 获取搜索词建议快捷项的请求类
 */
public class SearchTipsShortcutRequest extends BaseRequest {
    public SearchTipsShortcutRequest() {
    }
}
