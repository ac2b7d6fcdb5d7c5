/*
 * Adapts the photo view's tap callback to the owner's listener, dropping the tap coordinates. It
 * does nothing when no listener is set.
 */
package com.tencent.ibg.ipick.ui.widget;

import android.view.View;

class PhotoTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener {
	final ImageProgressView owner;
	PhotoTapListener(final ImageProgressView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onViewTap(View view, float x, float y) {
		if (owner.listener != null) {
			owner.listener.onViewTap();
		}
	}
}
