package com.tencent.ibg.ipick.ui.view.login;

/**
 * Told when the login dialog is closed without a login.
 */
public interface LoginDismissListener {
    void onLoginDismiss();
}
