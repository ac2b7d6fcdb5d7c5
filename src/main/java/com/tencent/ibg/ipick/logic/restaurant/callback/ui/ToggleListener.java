package com.tencent.ibg.ipick.logic.restaurant.callback.ui;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

/**
 * Passed to toggleLike. Each method carries only the new boolean state.
 */
public interface ToggleListener extends BaseRequestListener {
	public void onVisitedChanged(boolean visited);
    public void onSelectedChanged(boolean selected);
}
