package com.tencent.ibg.ipick.ui.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Listener for the finish button, closes the account center with a successful result
* <br>module: AccountCenterFinishListener
 */
class AccountCenterFinishListener implements View.OnClickListener {
    final SettingAccountCenterActivity activity;

    AccountCenterFinishListener(SettingAccountCenterActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns RESULT_OK with an empty intent to the caller, which opened the account center with
     * request code 1.
     */
    public void onClick(View v) {
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
