/*
 * Passes the manager's user info to each registered listener's onCommonInfo; a null listener array
 * means no calls.
 */
package com.tencent.feedback.strategy;

final class NotifyUploadTask implements Runnable {
	
	private StrategyManager manager = null;
	
	NotifyUploadTask(StrategyManager manager) {
		this.manager = manager;
	}
	
	public final void run() {
		StrategyListener[] listeners = manager.getListeners();
		if(listeners != null) {
			for(StrategyListener listener : listeners) {
				listener.onCommonInfo(manager.userInfo);
			}
		}
	}
}
