/*
 * Click handler that calls requestPermission on its SettingFacebookPermissionActivity with the
 * inverse of that activity's isShared flag, so each tap asks for the opposite state.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import android.view.View;

class FacebookPermissionClickListener2 implements View.OnClickListener {
	final SettingFacebookPermissionActivity activity;

	FacebookPermissionClickListener2(SettingFacebookPermissionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestPermission(!activity.isShared);

	}
}
