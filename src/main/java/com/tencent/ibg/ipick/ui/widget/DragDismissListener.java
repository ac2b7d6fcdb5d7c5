/*
 * Receives drag offsets and the dismiss event from a drag callback.
 */
package com.tencent.ibg.ipick.ui.widget;

public interface DragDismissListener {
	public void onDismissed();
	public void onDrag(int position);
}
