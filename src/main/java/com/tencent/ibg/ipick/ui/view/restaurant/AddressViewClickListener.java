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
			case R.id.ibg_restaurant_info_address_btn_navigation:
				addressView.listener.onNavigationClick();
				break;
			case R.id.ibg_restaurant_info_address_btn_share:
				addressView.listener.onShareClick();
				break;
			case 2131428333:
				addressView.listener.onStoreClick();
				break;
			}
		}
	}

}
