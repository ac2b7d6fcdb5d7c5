/*
 * Callback receiving the index of a tapped photo within its row.
 */
package com.tencent.ibg.ipick.ui.view.user;

public interface PhotoClickListener {
	public void onPhotoClick(int position);
}
