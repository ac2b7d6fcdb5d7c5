/*
 * Runs on the task executor after a confirm click and sets the contract interval. It uses the wifi
 * interval when the network type name contains wifi, and the default interval otherwise.
 */
package com.tencent.feedback.confirm;

import com.tencent.feedback.core.NetworkUtils;
import com.tencent.feedback.core.StrategyConfig;

final class ContractResetTask implements Runnable {

	private ConfirmClickListener listener = null;
	
	ContractResetTask(ConfirmClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		String type = NetworkUtils.getNetworkType(listener.dialog);
		int interval = StrategyConfig.getCountConfig().defaultInterval;
		// Matching is case-insensitive, so a type of WIFI also selects the wifi interval.
		ContractManager.setInterval(type.toLowerCase().contains("wifi") ? StrategyConfig.getCountConfig().wifiInterval : interval);
	}
	
}
