/*
 * Callbacks for a tap on the view and a click on the image.
 */
package com.tencent.ibg.ipick.ui.widget;

public interface ImageProgressListener {
	public void onViewTap();
	public void onImageClick();
}
