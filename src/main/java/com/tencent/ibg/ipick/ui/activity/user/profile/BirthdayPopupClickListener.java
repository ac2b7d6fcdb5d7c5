/*
 * Forwards clicks on the birthday dialog's confirm button to the popup's onConfirm; clicks on
 * views with any other id are ignored.
 */
package com.tencent.ibg.ipick.ui.activity.user.profile;

import android.view.View;

import com.tencent.ibg.ipick.R;

class BirthdayPopupClickListener implements View.OnClickListener {
    final BirthdayPopup popup;

    BirthdayPopupClickListener(BirthdayPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_button:
                popup.onConfirm();
                break;
        }
    }
}
