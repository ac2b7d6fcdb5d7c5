/*
 * Runs once when an H5 alert's duration ends: it reports action 3 for the alert's id unless the
 * activity's clicked flag is set, then finishes the activity.
 */
package com.tencent.ibg.ipick.ui.activity.alert;

import android.os.Handler;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;

class AlertH5TimeoutTask implements Runnable {
	final AlertH5MessageActivity activity;
	final Handler handler;

	AlertH5TimeoutTask(AlertH5MessageActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		if (!activity.clicked) {
			LogicManagerProvider.getStatLogicManager().reportAlertAction(activity.alertMessage.getmId(), 3);
		}
		activity.finish();
		// Removes any other pending post of this same runnable from the handler.
		handler.removeCallbacks(this);
	}

}
