/*
 * Single-method listener notified through onRefresh, which carries no data.
 */
package com.tencent.ibg.ipick.logic.user.callbacks;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

public interface UserRefreshCallback extends BaseRequestListener {
    public void onRefresh();
}
