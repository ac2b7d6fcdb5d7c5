package com.tencent.ibg.ipick.ui.widget;

import android.graphics.RectF;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * The zoom controls of an ImageProgressView's photo: resetScale() goes back to the smallest scale,
 * and the listener hears each new scale.
 */
class PhotoScaleAttacher implements PhotoScaleControl, PhotoViewAttacher.OnMatrixChangedListener {
	final PhotoView photoView;
	OnPhotoScaleChangedListener scaleListener;

	PhotoScaleAttacher(PhotoView photoView) {
		this.photoView = photoView;
	}

	@Override
	public float getScale() {
		return photoView.getScale();
	}

	@Override
	public void resetScale() {
		photoView.setScale(photoView.getMinimumScale());
	}

	@Override
	public void setOnScaleChangedListener(OnPhotoScaleChangedListener listener) {
		this.scaleListener = listener;
		photoView.setOnMatrixChangeListener(listener != null ? this : null);
	}

	@Override
	public void onMatrixChanged(RectF rect) {
		if (scaleListener != null) {
			scaleListener.onScaleChanged(photoView.getScale());
		}
	}
}
