package com.tencent.ibg.ipick.ui.view.restaurant;

import android.view.View;

import com.tencent.ibg.ipick.R;

class TelViewButtonListener implements View.OnClickListener {

	final RestaurantTelView telView;

	TelViewButtonListener(RestaurantTelView telView) {
		this.telView = telView;
	}

	@Override
	public void onClick(View v) {
		// Each branch checks the listener separately because it may be unset. Other ids are
		// ignored.
		switch (v.getId()) {
		case 2131428333:
			if (telView.listener != null) {
				telView.listener.onCall();
			}
			break;
		case R.id.ibg_restaurant_info_tel_btn_message:
			if (telView.listener != null) {
				telView.listener.onMessage();
			}
			break;
		}
	}

}
