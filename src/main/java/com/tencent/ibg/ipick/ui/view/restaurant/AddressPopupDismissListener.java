/*
 * Undoes the address popup's dimming when the popup closes, by setting the host activity window's
 * alpha and dimAmount back to 1.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

class AddressPopupDismissListener implements PopupWindow.OnDismissListener {

	final RestaurantInfoConfigAddrView addressConfigView;

	AddressPopupDismissListener(RestaurantInfoConfigAddrView addressConfigView) {
		this.addressConfigView = addressConfigView;
	}

	@Override
	public void onDismiss() {
		// A context that is not an Activity has no window to restore, so nothing happens.
		if (addressConfigView.getContext() instanceof Activity) {
			WindowManager.LayoutParams params = ((Activity) addressConfigView.getContext())
					.getWindow().getAttributes();
			params.alpha = 1f;
			params.dimAmount = 1.0f;
			((Activity) addressConfigView.getContext()).getWindow()
					.setAttributes(params);
		}
	}

}
