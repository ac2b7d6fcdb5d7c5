package com.tencent.ibg.ipick.ui.view.restaurant;

import android.view.View;

class TelViewClickListener implements View.OnClickListener {

	final RestaurantTelView telView;

	TelViewClickListener(RestaurantTelView telView) {
		this.telView = telView;
	}

	/**
	 * Forwards the clicked row's id, its index in the phone list, as the phone to call. Clicks are
	 * dropped while no listener is set.
	 */
	@Override
	public void onClick(View v) {
		if (telView.listener != null) {
			telView.listener.onProgress(v.getId());
		}
	}

}
