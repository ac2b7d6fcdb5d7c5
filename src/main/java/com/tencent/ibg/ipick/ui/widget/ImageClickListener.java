/*
 * Forwards a click on the view it is attached to on to the owner's listener, if one is set.
 */
package com.tencent.ibg.ipick.ui.widget;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
	final ImageProgressView owner;
	
	ImageClickListener(final ImageProgressView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onImageClick();
		}
	}
}
