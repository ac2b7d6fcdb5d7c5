/*
 * Opens the address popup at the bottom of the root view, first dimming the host activity window,
 * and logs an "Address" button click for the restaurant.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;

class AddressPopupClickListener implements View.OnClickListener {

	final RestaurantInfoConfigAddrView addressConfigView;

	AddressPopupClickListener(RestaurantInfoConfigAddrView addressConfigView) {
		this.addressConfigView = addressConfigView;
	}

	@Override
	public void onClick(View v) {
		// The popup is shown only while hidden, so a second tap does not show an open popup again;
		// the click is still reported below.
		if (!addressConfigView.popupWindow.isShowing()) {
			if (addressConfigView.getContext() instanceof Activity) {
				WindowManager.LayoutParams params = ((Activity) addressConfigView.getContext())
						.getWindow().getAttributes();
				// Setting both values to 0.6 dims the window while the popup is up;
				// AddressPopupDismissListener sets them back to 1.
				params.alpha = 0.6f;
				params.dimAmount = 0.6f;
				((Activity) addressConfigView.getContext()).getWindow()
						.setAttributes(params);
			}
			addressConfigView.popupWindow.showAtLocation(
					addressConfigView.getRootView(), Gravity.BOTTOM, 0, 0);
		}
		LogicManagerProvider.getStatLogicManager().reportRestaurantButtonClick(addressConfigView.configAddr.getmRestId(), 
				"Address");
	}

}
