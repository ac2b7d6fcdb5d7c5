/*
 * Routes clicks in the header popup by view id: the two action buttons call the matching callback
 * method without closing the popup, and the cancel button dismisses it.
 */
package com.tencent.ibg.ipick.ui.activity.user.profile;

import android.view.View;

import com.tencent.ibg.ipick.R;

class HeaderPopupClickListener implements View.OnClickListener {
    final HeaderPopup popup;

    HeaderPopupClickListener(HeaderPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_1:
                popup.listener.onHeaderFirstAction();
                break;
            case R.id.button_2:
                popup.listener.onHeaderSecondAction();
                break;
            case R.id.button_cancel:
                popup.dismiss();
                break;
        }
    }
}
