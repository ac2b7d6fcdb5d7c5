/*
 * Invoked each time the gender popup closes, whether through confirm or otherwise; it sets the
 * activity window's alpha and dim amount back to 1.0 after show lowered them to 0.6.
 */
package com.tencent.ibg.ipick.ui.activity.user.profile;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

class GenderPopupDismissListener implements PopupWindow.OnDismissListener {
    final GenderPopup popup;

    GenderPopupDismissListener(GenderPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams wl = ((Activity) popup.context).getWindow().getAttributes();
        wl.alpha = 1.0f;
        wl.dimAmount = 1.0f;
        ((Activity) popup.context).getWindow().setAttributes(wl);
    }
}
