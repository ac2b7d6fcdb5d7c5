package com.tencent.ibg.ipick.logic.restaurant.callback.ui;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

/**
 * Given to toggleCheckIn. It reports the new check-in state, or on failure the state that was
 * requested.
 */
public interface FavoriteListener extends BaseRequestListener {
	public void onCheckInChanged(boolean checkIn);
	public void onCheckInFailed(boolean checkIn);
}
