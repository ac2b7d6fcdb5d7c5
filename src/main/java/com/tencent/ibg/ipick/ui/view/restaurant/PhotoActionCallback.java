/*
 * Callback a context implements to receive add-photo clicks from picture views.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

public interface PhotoActionCallback {
	void onAddPhotoClick();
}
