package com.tencent.ibg.ipick.ui.view.login;

import android.content.Context;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;

/**
 * Asks for a login before an action: with a user already logged in the callback runs at once,
 * otherwise the login dialog is shown and the callback runs after it has logged a user in.
 */
public class LoginDialogBuilder {

    private final Context context;
    private LoginCallback2 callback;
    private LoginDismissListener dismissListener;

    private LoginDialogBuilder(Context context) {
        this.context = context;
    }

    public static LoginDialogBuilder with(Context context) {
        return new LoginDialogBuilder(context);
    }

    public LoginDialogBuilder setCallback(LoginCallback2 callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Told when the dialog is closed without a login.
     */
    public LoginDialogBuilder setDismissListener(LoginDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public void show() {
        if (LogicManagerProvider.getAccountLogicManager().isLoggedIn()) {
            if (callback != null) {
                callback.onLoginSuccess();
            }
        } else {
            new LoginDialog(context, callback, dismissListener).show();
        }
    }
}
