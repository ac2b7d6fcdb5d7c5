/*
 * Receives the index of the photo tapped in the detail header pager.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

public interface PhotoClickListener {

	public void onPhotoClick(int position);

}
