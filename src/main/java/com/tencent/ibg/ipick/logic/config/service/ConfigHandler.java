/*
 * Handles message 1, which polling sends, by starting a config request. It does so only when at
 * least one module is registered, the network is connected and the app is in the foreground.
 */
package com.tencent.ibg.ipick.logic.config.service;

import android.os.Handler;
import android.os.Message;

import com.tencent.ibg.ipick.util.AppUtils;
import com.tencent.ibg.ipick.util.NetworkUtils;

class ConfigHandler extends Handler {
	final ConfigService service;
	ConfigHandler(ConfigService service) {
		this.service=service;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
			case 1:
				if (service.modules != null && service.modules.size() > 0
						&& NetworkUtils.isNetworkConnected() && AppUtils.isAppOnForeground()) {
					service.requestConfig();
				}
				break;
		}
	}
}
