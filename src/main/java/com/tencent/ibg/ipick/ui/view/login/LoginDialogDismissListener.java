/*
 * Passes the dialog's dismiss event on to LoginDialog.onDialogDismissed, which tells the dismiss
 * listener only when no login succeeded.
 */
package com.tencent.ibg.ipick.ui.view.login;

import android.content.DialogInterface;

class LoginDialogDismissListener implements DialogInterface.OnDismissListener {
    final LoginDialog dialog;

    LoginDialogDismissListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialog.onDialogDismissed();
    }
}
