/*
 * Sends clicks on the gender dialog's confirmButton to the popup's onConfirm, which saves a
 * changed gender and dismisses; other view ids do nothing.
 */
package com.tencent.ibg.ipick.ui.activity.user.profile;

import android.view.View;

import com.tencent.ibg.ipick.R;

class GenderPopupClickListener implements View.OnClickListener {
    final GenderPopup popup;

    GenderPopupClickListener(GenderPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirmButton:
                popup.onConfirm();
                break;
        }
    }
}
