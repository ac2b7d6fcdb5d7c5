package com.tencent.ibg.ipick.logic.recommend.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

/**
 * Request for a region's recommend homepage; the region ids are passed to AppRequest.
 */
public class RecommendHomePageRequest extends AppRequest{

    public RecommendHomePageRequest() {
    }

    public RecommendHomePageRequest(String countryId, String cityId){
        super(countryId, cityId);
    }
}
