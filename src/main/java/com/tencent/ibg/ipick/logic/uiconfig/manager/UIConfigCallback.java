/*
 * Callback for UI config requests: onConfigReceived follows a saved success, onConfigRequestDone a
 * failure.
 */
package com.tencent.ibg.ipick.logic.uiconfig.manager;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

public interface UIConfigCallback extends BaseRequestListener {
    public void onConfigReceived();

    public void onConfigRequestDone();
}
