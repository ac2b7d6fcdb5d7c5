/*
 * On each timer tick, posts message 1 to the service's shared handler, so the request check runs
 * there instead of on the timer thread.
 */
package com.tencent.ibg.ipick.logic.config.service;

import com.tencent.ibg.common.Logger;

import java.util.TimerTask;

class ConfigPollTask extends TimerTask {
	final ConfigService service;
	ConfigPollTask(ConfigService s) {
		service=s;
	}

	@Override
	public void run() {
		service.handler.sendEmptyMessage(1);
		Logger.d("timerTask", " do timerTask");
	}
}
