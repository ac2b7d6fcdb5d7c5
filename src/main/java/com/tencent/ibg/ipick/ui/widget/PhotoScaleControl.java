package com.tencent.ibg.ipick.ui.widget;

/**
 * Zoom control of an ImageProgressView's photo: reads and resets its scale and reports changes.
 */
public abstract interface PhotoScaleControl
{
	public abstract float getScale();

	public abstract void resetScale();

	public abstract void setOnScaleChangedListener(OnPhotoScaleChangedListener listener);
}
