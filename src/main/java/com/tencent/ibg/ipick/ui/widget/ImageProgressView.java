package com.tencent.ibg.ipick.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.ibg.uilibrary.progressimageview.ImageProgressTouchView;

/**
 * A zoomable photo loaded from a URL, with a loading state (drawable, text and progress) until it
 * arrives and an error state if it fails. Taps on the photo and clicks go to the
 * ImageProgressListener.
 */
public class ImageProgressView extends ImageProgressTouchView {

	ImageProgressListener listener;
	private PhotoScaleAttacher photoAttacher;

	public ImageProgressView(Context context) {
		super(context, null);
		init();
	}

	public ImageProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		photoAttacher = new PhotoScaleAttacher(photoView);
		photoView.setOnViewTapListener(new PhotoTapListener(this));
		setOnClickListener(new ImageClickListener(this));
	}

	/**
	 * Starts loading url into the photo. With showProgress the loading state shows from the start;
	 * otherwise it appears with the first progress report.
	 */
	public void loadImage(String url, boolean showProgress) {
		cancelLoad();
		imageUrl = url;
		loading = true;
		if (showProgress) {
			showProgress(0);
		}
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(false)
				.cacheOnDisk(true)
				.build();
		// a picked photo's bare path gets the file:// scheme the loader takes
		ImageLoader.getInstance().displayImage(com.nostra13.universalimageloader.b.b_2.a(url), photoView, options, this, this);
	}

	public void setLoadingText(String text) {
		loadingMessage = text;
	}

	public void setErrorText(String text) {
		errorMessage = text;
	}

	public void setLoadingDrawable(Drawable drawable) {
		placeholderDrawable = drawable;
		progressImage.setImageDrawable(drawable);
	}

	public void setErrorDrawable(Drawable drawable) {
		errorDrawable = drawable;
	}

	public void setProgressListener(ImageProgressListener listener) {
		this.listener = listener;
	}

	public PhotoScaleControl getPhotoAttacher() {
		return photoAttacher;
	}

	/** Stops a load in progress. */
	public void cancel() {
		cancelLoad();
	}

	/** Stops a load in progress and lets the photo's bitmap go. */
	public void release() {
		cancelLoad();
		photoView.setImageDrawable(null);
	}
}
