/*
 * Builds a push report request whose only added parameter is the device id, sent under the key
 * "deviceid".
 */
package com.tencent.ibg.ipick.logic.push.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class PushReportRequest extends AppRequest
{
    protected static final String PARAM_DEVICE_ID = "deviceid";

    public PushReportRequest(String strDeviceId)
    {
        addStringValue(PARAM_DEVICE_ID, strDeviceId);
    }
}
