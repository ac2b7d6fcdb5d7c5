package com.tencent.ibg.ipick.ui.view.login;

/**
 * Told once, after the login dialog has logged a user in.
 */
public interface LoginCallback2 {
    void onLoginSuccess();
}
