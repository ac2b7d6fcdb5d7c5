/*
 * Passes the manager's current strategy data to each registered listener's onStrategy, and does
 * nothing when the listener array is null.
 */
package com.tencent.feedback.strategy;

final class NotifyStrategyTask implements Runnable {
	
	private StrategyManager manager = null;
	
	NotifyStrategyTask(StrategyManager manager) {
		this.manager = manager;
	}
	
	public final void run() {
		StrategyListener[] listeners = manager.getListeners();
		if(listeners != null) {
			for(StrategyListener listener : listeners) {
				listener.onStrategy(manager.strategyData);
			}
		}
	}
}
