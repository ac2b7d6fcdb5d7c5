package com.tencent.ibg.ipick.logic.uiconfig.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

/**
 * Request for UI configuration; the city id and locale tag go straight to AppRequest.
 */
public class UIConfigRequest extends AppRequest {

    public UIConfigRequest(String cityId, String localeTag) {
        super(cityId, localeTag);
    }

}
