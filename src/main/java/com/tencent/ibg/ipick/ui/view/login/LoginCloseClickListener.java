/*
 * Dismisses the given login dialog when clicked, and the dialog's own dismiss handling then runs.
 */
package com.tencent.ibg.ipick.ui.view.login;

import android.view.View;

class LoginCloseClickListener implements View.OnClickListener {
    final LoginDialog dialog;

    LoginCloseClickListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
