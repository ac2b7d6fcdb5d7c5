package com.tencent.ibg.ipick.logic.user.callbacks;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

public interface UserLogoutCallback extends BaseRequestListener {
    /**
     * The single method takes no arguments, so no logout result is passed.
     */
    public void onLogout();
}
