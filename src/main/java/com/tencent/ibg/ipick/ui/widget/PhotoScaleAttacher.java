package com.tencent.ibg.ipick.ui.widget;

import android.graphics.RectF;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * The zoom controls of an ImageProgressView's photo: a_3() is the current scale, a() goes back to
 * the smallest scale, and a(l) reports each new scale.
 */
class PhotoScaleAttacher implements uk.co.senab.photoview.c, PhotoViewAttacher.OnMatrixChangedListener {
	final PhotoView photoView;
	uk.co.senab.photoview.l scaleListener;

	PhotoScaleAttacher(PhotoView photoView) {
		this.photoView = photoView;
	}

	@Override
	public float a_3() {
		return photoView.getScale();
	}

	@Override
	public void a() {
		photoView.setScale(photoView.getMinimumScale());
	}

	@Override
	public void a(uk.co.senab.photoview.l listener) {
		this.scaleListener = listener;
		photoView.setOnMatrixChangeListener(listener != null ? this : null);
	}

	@Override
	public void onMatrixChanged(RectF rect) {
		if (scaleListener != null) {
			scaleListener.a(photoView.getScale());
		}
	}
}
