package com.tencent.ibg.ipick.ui.view.restaurant;

/**
 * Receives the public and friends-only option choices from FeedsPublicPopupView.
 */
public interface TelViewListener {
	public abstract void onPublicSelected();

	public abstract void onFriendsSelected();
}
