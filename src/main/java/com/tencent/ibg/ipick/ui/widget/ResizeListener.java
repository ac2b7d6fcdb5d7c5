/*
 * Receives keyboard-shown events with the height lost, and keyboard-hidden events.
 */
package com.tencent.ibg.ipick.ui.widget;

public interface ResizeListener {
	public void onKeyboardShown(int height);
	public void onKeyboardHidden();
}
