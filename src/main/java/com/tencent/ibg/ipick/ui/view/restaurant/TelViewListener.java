package com.tencent.ibg.ipick.ui.view.restaurant;

/**
 * Receives the call and message button actions from the tel view.
 */
public interface TelViewListener {
	public abstract void onCall();

	public abstract void onMessage();
}
