package com.tencent.ibg.ipick.ui.view.restaurant;

import android.view.View;

import com.tencent.ibg.ipick.R;

class AddressViewClickListener implements View.OnClickListener {

	final RestaurantAddressView addressView;

	AddressViewClickListener(RestaurantAddressView addressView) {
		this.addressView = addressView;
	}

	@Override
	public void onClick(View v) {
		// Every click is ignored while no listener is set. Ids that match no case do nothing.
		if (addressView.listener != null) {
			switch (v.getId()) {
			// Ask-the-way row opens the map, the other row copies the address, the button closes.
			case R.id.addr_rest_askway_layout:
				addressView.listener.onAttach();
				break;
			case R.id.addr_rest_call_layout:
				addressView.listener.onDetach();
				break;
			case R.id.log_text_btn:
				addressView.listener.onDestroy();
				break;
			}
		}
	}

}
