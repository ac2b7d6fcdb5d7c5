package com.tencent.ibg.ipick.ui.widget;

import android.view.View;

/**
 * Forwards taps to the owner's listener; a tap is dropped while none is set.
 */
class PhotoTapListener implements uk.co.senab.photoview.j {
	final ImageProgressView owner;
	PhotoTapListener(final ImageProgressView owner) {
		this.owner = owner;
	}
	
	@Override
	public void a(View view, float x, float y) {
		if (owner.listener != null) {
			owner.listener.onViewTap();
		}
	}
}
