/*
 * Request for a share link that sends the network id, page type and share parameter string as
 * request parameters.
 */
package com.tencent.ibg.ipick.logic.share.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class GetShareLinkRequest extends AppRequest {
    private static final String PARAM_SHARE_PLATFORM = "shareplatform";
    private static final String PARAM_SHARE_TYPE = "sharetype";
    private static final String PARAM_SHARE_PARAM = "shareparam";

    /**
     * shareNetworkType goes out as "shareplatform" and sharePage as "sharetype", while param is
     * sent unchanged under "shareparam".
     */
    public GetShareLinkRequest(int shareNetworkType, String sharePage, String param) {
        super();

        addIntValue(PARAM_SHARE_PLATFORM, shareNetworkType);
        addStringValue(PARAM_SHARE_TYPE, sharePage);
        addStringValue(PARAM_SHARE_PARAM, param);
    }

}
