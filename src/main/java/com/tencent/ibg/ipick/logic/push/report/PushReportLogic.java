/*
 * Sends push reports. report wraps the device id in a PushReportRequest and passes it to the base
 * manager's sendRequestWithDelegate, with the caller's callback as the delegate. The success
 * override takes no action, and errors go straight to the base class handling.
 */
package com.tencent.ibg.ipick.logic.push.report;

import android.content.Intent;

import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.commonlogic.protocol.ProtocolResponse;
import com.tencent.ibg.ipick.logic.base.logicmanager.BaseLogicManager;
import com.tencent.ibg.ipick.logic.push.protocol.PushReportRequest;

public class PushReportLogic extends BaseLogicManager implements PushReporter
{
    @Override
    public void report(String strDeviceId, PushReportCallback reportCallback)
    {
        PushReportRequest request = new PushReportRequest(strDeviceId);
        sendRequestWithDelegate(request, reportCallback);
    }

    @Override
    protected void handleSuccess(ProtocolResponse response, OperationDelegate operationDelegate, String enterFrom, Intent intent)
    {

    }

    @Override
    protected void handleError(ProtocolResponse response, OperationDelegate operationDelegate, String enterFrom, Intent intent)
    {
        super.handleError(response, operationDelegate, enterFrom, intent);
    }
}
