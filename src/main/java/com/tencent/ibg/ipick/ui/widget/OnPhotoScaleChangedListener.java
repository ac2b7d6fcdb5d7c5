package com.tencent.ibg.ipick.ui.widget;

/**
 * Told the photo's scale after each change.
 */
public interface OnPhotoScaleChangedListener
{
	public abstract void onScaleChanged(float scale);
}
