/*
 * Restores the host activity's window when the bind popup closes, setting alpha and dimAmount back
 * to 1 after show lowered them to 0.6; the owner's context must be an Activity.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

class AccountBindDismissListener implements PopupWindow.OnDismissListener{
    final AccountBindPopup owner;

    AccountBindDismissListener(AccountBindPopup owner){
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = ((Activity) owner.context).getWindow().getAttributes();
        params.alpha = 1f;
        params.dimAmount = 1f;

        ((Activity) owner.context).getWindow().setAttributes(params);
    }
}
