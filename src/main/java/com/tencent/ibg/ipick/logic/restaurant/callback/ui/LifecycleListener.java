/*
 * Callbacks for attach, detach and destroy events, none taking arguments.
 */
package com.tencent.ibg.ipick.logic.restaurant.callback.ui;

public interface LifecycleListener {
	public void onAttach();
	public void onDetach();
    public void onDestroy();
}
