/*
 * Listener told whether a report submission succeeded or failed, with no data.
 */
package com.tencent.ibg.ipick.logic.report.manager;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

public interface ReportCallback extends BaseRequestListener {
    public void onSuccess();
    public void onFailure();
}
