/*
 * A request with no fields beyond those the AppRequest constructor sets.
 */
package com.tencent.ibg.ipick.logic.search.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

/**
 * <p/>
 * Desc : 搜索推荐的请求协议类
 */
public class SearchRecommendRequest extends AppRequest{
    public SearchRecommendRequest(){
        super();
    }

}
