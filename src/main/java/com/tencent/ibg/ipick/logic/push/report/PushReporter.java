/*
 * Interface for sending a device id report with a callback; PushReportLogic implements it.
 */
package com.tencent.ibg.ipick.logic.push.report;

public interface PushReporter
{
    public void report(String strDeviceId, PushReportCallback reportCallback);
}
