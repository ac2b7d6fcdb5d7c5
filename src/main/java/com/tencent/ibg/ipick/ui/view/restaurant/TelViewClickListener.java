package com.tencent.ibg.ipick.ui.view.restaurant;

import android.view.View;

class TelViewClickListener implements View.OnClickListener {

	final RestaurantTelView telView;

	TelViewClickListener(RestaurantTelView telView) {
		this.telView = telView;
	}

	/**
	 * Forwards the clicked view's id. Clicks are dropped while no listener is set.
	 */
	@Override
	public void onClick(View v) {
		if (telView.listener != null) {
			telView.listener.onButtonClick(v.getId());
		}
	}

}
