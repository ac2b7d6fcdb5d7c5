package com.tencent.ibg.ipick.logic.recommend.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

/**
 * Request for a region's recommend homepage; the city id and locale tag are passed to AppRequest.
 */
public class RecommendHomePageRequest extends AppRequest{

    public RecommendHomePageRequest() {
    }

    public RecommendHomePageRequest(String cityId, String localeTag){
        super(cityId, localeTag);
    }
}
