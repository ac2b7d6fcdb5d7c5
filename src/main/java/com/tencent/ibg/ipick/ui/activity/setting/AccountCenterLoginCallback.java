/*
 * After a successful login, opens the account center from the settings screen for a result; the
 * account center's finish button returns RESULT_OK, which comes back to SettingActivity under
 * request code 1.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import android.content.Intent;

import com.tencent.ibg.ipick.ui.view.login.LoginCallback2;

/**
 * Callback that turns to SettingAccountCenterActivity
* <br>module: AccountCenterLoginCallback
 */
class AccountCenterLoginCallback implements LoginCallback2 {
    final SettingActivity activity;

    AccountCenterLoginCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess() {
        Intent intent = new Intent(activity.context, SettingAccountCenterActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
