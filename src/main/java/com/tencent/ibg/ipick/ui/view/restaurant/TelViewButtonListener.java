/*
 * Maps the tel view's save container to listener.onFinish and its cancel button to
 * listener.onStart; while no listener is set, both clicks are ignored.
 */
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
		switch (v.getId()) {
		case R.id.save_container:
			if (telView.listener != null) {
				telView.listener.onFinish();
			}
			break;
		case R.id.btn_cancel:
			if (telView.listener != null) {
				telView.listener.onStart();
			}
			break;
		}
	}

}
