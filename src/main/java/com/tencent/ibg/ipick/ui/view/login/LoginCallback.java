package com.tencent.ibg.ipick.ui.view.login;

/**
 * Result of a login started through LoginManager2.
 */
public interface LoginCallback {
    void onLoginSucceeded();

    void onLoginFailed();
}
