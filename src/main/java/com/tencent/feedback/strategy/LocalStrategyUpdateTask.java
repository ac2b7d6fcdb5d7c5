/*
 * Reloads stored user info and strategy data, saves them back through the manager, then
 * reschedules itself after nextUpdateDelay. The loop stops once an upload handler exists, because
 * that check comes before rescheduling. Any exception also ends the loop, since the rescheduling
 * call sits inside the try block.
 */
package com.tencent.feedback.strategy;

import android.content.Context;

import com.tencent.feedback.common.Logger;
import com.tencent.feedback.core.StrategyConfig;
import com.tencent.feedback.core.TaskExecutor;

/**
 * 更新本地数据。后台执行 更新本地策略，本地用户数据，
 */
public final class LocalStrategyUpdateTask implements Runnable {
	
	private Context context = null;

	private StrategyManager manager = null;

	public LocalStrategyUpdateTask(StrategyManager manager,  Context context) {
		this.manager = manager;
		this.context = context;
	}

	@Override
	public final void run() {
		try {
			Logger.info( "UpdateLocalStrategyLooper start");

			UserInfo user = StrategyManager.loadUserInfo(context);
			manager.saveUserInfo(context, user);
			StrategyData data = StrategyManager.loadStrategyData(context);
			manager.saveStrategyData(context, data);

			Logger.info("UpdateLocalStrategyLooper end");

			if (StrategyManager.getUploadHandler() != null) {
				Logger.info("UpdateLocalStrategyLooper getMyUpload != null ? , should close this looper!");
				return;
			}
			// The delay is read on every run, so a changed interval config takes effect on the
			// next cycle.
			long nextTime = StrategyConfig.getIntervalConfig().nextUpdateDelay;
			Logger.info("UpdateLocalStrategyLooper start next time %d", nextTime);
			TaskExecutor.getInstance().scheduleDelayed(this, nextTime);
		} catch (Throwable e) {
			Logger.error("UpdateLocalStrategyLooper error");
		}
	}
}
