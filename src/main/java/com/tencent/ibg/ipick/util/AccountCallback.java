package com.tencent.ibg.ipick.util;

import com.tencent.ibg.ipick.logic.account.manager.AccountStateListener;

/**
 * Uploads the push registration id again on login and logout, so the server ties the device to
 * the current session.
 */
class AccountCallback implements AccountStateListener {
    final PushManager pushManager;

    AccountCallback(PushManager pushManager) {
        this.pushManager = pushManager;
    }

    @Override
    public void onLoggedIn() {
        pushManager.registerHandler.sendEmptyMessage(1);
    }

    @Override
    public void onLoggedOut() {
        pushManager.registerHandler.sendEmptyMessage(1);
    }
}
