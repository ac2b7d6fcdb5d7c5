/*
 * Callback for objects that want to hear about toolkit changes; ToolKitListenerRegistry calls
 * onChanged on each one.
 */
package com.tencent.ibg.ipick.ui.activity.setting.toolkit;

public interface ToolKitListener {
	
	void onChanged();
}
