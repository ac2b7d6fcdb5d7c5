package com.tencent.ibg.ipick.logic.restaurant.callback.ui;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

/**
 * Passed to toggleCollect. onCollectChanged carries the new state, onCollectFailed the state that
 * was requested.
 */
public interface ToggleListener extends BaseRequestListener {
	public void onCollectChanged(boolean collect);
    public void onCollectFailed(boolean collect);
}
