/*
 * Handles the logout confirmation by closing the dialog, logging out through the account logic
 * manager and then finishing the settings activity.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import android.content.DialogInterface;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;

/**
 * Logout dialog listener
* <br>module: LogoutDialogListener
 */
class LogoutDialogListener implements android.content.DialogInterface.OnClickListener {
    final SettingActivity activity;

    LogoutDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        LogicManagerProvider.getAccountLogicManager().logout();
        activity.finish();
    }
}
