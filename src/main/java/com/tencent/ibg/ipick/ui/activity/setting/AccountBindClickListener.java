/*
 * Routes clicks from the bind popup's buttons by view id: the action and cancel buttons both
 * dismiss the popup, action then reports the item type and bound state to the host screen, and the
 * Facebook button opens the permission screen.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import android.view.View;

import com.tencent.ibg.ipick.R;

class AccountBindClickListener implements View.OnClickListener{
    final AccountBindPopup owner;

    AccountBindClickListener(AccountBindPopup owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The popup's context must be a SettingAccountCenterActivity for this cast;
            // itemDataType and bound are whatever the last show call stored.
            case R.id.action_bind: {
                owner.dismiss();
                ((SettingAccountCenterActivity)owner.context).onItemAction(owner.itemDataType, owner.bound);
                break;
            }
            case R.id.cancel_bind: {
                owner.dismiss();
                break;
            }

            case R.id.bind_with_facebook: {
                owner.dismiss();
                owner.openFacebookPermission();
                break;
            }
        }
    }
}
