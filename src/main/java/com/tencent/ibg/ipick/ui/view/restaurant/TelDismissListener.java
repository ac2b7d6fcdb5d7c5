/*
 * When the telephone popup closes, sets the hosting activity window's alpha and dimAmount back to
 * 1.0.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

class TelDismissListener implements PopupWindow.OnDismissListener {
    final RestaurantInfoConfigTelView view;

    TelDismissListener(RestaurantInfoConfigTelView view) {
        this.view = view;
    }

    @Override
    public void onDismiss() {
        // Only an Activity context has a window to adjust; any other context leaves the window as
        // it is.
        if(this.view.getContext() instanceof Activity) {
            // The attributes are read, changed and passed back through setAttributes, since
            // changing the fields alone does not update the window.
            WindowManager.LayoutParams lp = ((Activity)this.view.getContext()).getWindow().getAttributes();
            lp.alpha = 1.0F;
            lp.dimAmount = 1.0F;
            ((Activity)this.view.getContext()).getWindow().setAttributes(lp);
        }

    }
}
