/*
 * Outcome-only callback: onSuccess or onFailure, neither carrying any result data.
 */
package com.tencent.ibg.ipick.logic.user.callbacks;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

public interface UserSessionCallback extends BaseRequestListener {
    public void onSuccess();
    public void onFailure();
}
