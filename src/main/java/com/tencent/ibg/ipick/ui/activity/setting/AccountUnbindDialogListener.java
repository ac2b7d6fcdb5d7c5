/*
 * Confirms an account unbind in the account center: after closing the dialog it asks the account
 * logic manager to unbind accountId and shows a progress dialog, unless only one account is bound,
 * in which case a failure dialog explains the minimum.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import android.content.DialogInterface;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.util.LocaleUtils;

/**
 * Unbind dialog listener, keeps at least one bound account
* <br>module: AccountUnbindDialogListener
 */
class AccountUnbindDialogListener implements android.content.DialogInterface.OnClickListener {
    final SettingAccountCenterActivity activity;
    final String accountId;

    AccountUnbindDialogListener(SettingAccountCenterActivity activity,
                                String accountId) {
        this.activity = activity;
        this.accountId = accountId;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Needs more than one bound item: with two bound the unbind goes ahead and leaves one;
        // with one it is refused.
        if (activity.countBoundItems() > 1) {
            LogicManagerProvider.getAccountLogicManager().unbindAccount(accountId, activity);
            activity.showProgressDialog(LocaleUtils.getString(R.string.setting_account_center_unbind_progress_info));
        } else {
            activity.showFailDialog(LocaleUtils.getString(R.string.setting_account_center_bind_minimal_alert));
        }
    }
}
