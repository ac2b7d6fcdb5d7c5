/*
 * Marker listener for push report requests, adding no methods to BaseRequestListener.
 */
package com.tencent.ibg.ipick.logic.push.report;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

public interface PushReportCallback extends BaseRequestListener
{
}
