/*
 * A NetworkImageView that is always as tall as it is wide. It also remembers the last URL passed
 * to loadImage.
 */
package com.tencent.ibg.ipick.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;

public class SquareImageView extends NetworkImageView {
	
	private boolean square;

	private String imageUrl;

	public SquareImageView(Context context) {
		super(context);
	}

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The parent measure runs first, then the height it chose is replaced by the measured
		// width.
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}
	
	public void setSquare(boolean bSquare){
		this.square = bSquare;
	}

	@Override
	public boolean loadImage(String url, boolean memory, Drawable failicon) {
		// The URL is stored before loading starts, so getImageUrl returns it whatever the load
		// returns.
		setImageUrl(url);
		return super.loadImage(url, memory, failicon);
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	
}
