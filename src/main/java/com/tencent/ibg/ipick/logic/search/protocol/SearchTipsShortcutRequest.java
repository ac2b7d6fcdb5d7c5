/*
 * Request for suggestion shortcuts; it adds no parameters of its own.
 */
package com.tencent.ibg.ipick.logic.search.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

/**
 * 获取搜索词建议快捷项的请求类
 */
public class SearchTipsShortcutRequest extends AppRequest {
    public SearchTipsShortcutRequest() {
    }
}
