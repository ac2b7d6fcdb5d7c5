/*
 * Forwards the account manager's results for WeChat, Facebook and Path to one LoginCallback. Every
 * success becomes onLoginSucceeded and every failure becomes onLoginFailed. The callback is called
 * with no null check, so it must be non-null.
 */
package com.tencent.ibg.ipick.ui.view.login;

import com.tencent.ibg.ipick.logic.account.manager.LoginListener;

/**
 * Turns the account manager's per-platform login results into one LoginCallback result.
 */
class PlatformLoginListener implements LoginListener {
    final LoginCallback callback;

    PlatformLoginListener(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onWechatLoggedIn() {
        callback.onLoginSucceeded();
    }

    @Override
    public void onWechatLoginFailed() {
        callback.onLoginFailed();
    }

    @Override
    public void onFacebookLoggedIn() {
        callback.onLoginSucceeded();
    }

    @Override
    public void onFacebookLoginFailed() {
        callback.onLoginFailed();
    }

    @Override
    public void onPathLoggedIn() {
        callback.onLoginSucceeded();
    }

    @Override
    public void onPathLoginFailed() {
        callback.onLoginFailed();
    }
}
