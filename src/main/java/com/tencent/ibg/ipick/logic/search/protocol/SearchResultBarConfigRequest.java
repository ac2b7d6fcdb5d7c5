package com.tencent.ibg.ipick.logic.search.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

/**
 * 拉取搜索页面的推荐配置信息的请求
 */
public class SearchResultBarConfigRequest extends AppRequest{
}
