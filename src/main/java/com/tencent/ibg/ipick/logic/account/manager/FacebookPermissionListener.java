/*
 * Callbacks for Facebook publish-permission queries and updates; success passes the resulting
 * flag, and update failure passes the server's error code.
 */
package com.tencent.ibg.ipick.logic.account.manager;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

public interface FacebookPermissionListener extends BaseRequestListener {
    void onPermissionQueried(boolean openry);

    void onPermissionUpdated(boolean openry);

    void onPermissionQueryFailed();

    void onPermissionUpdateFailed(int code);
}
