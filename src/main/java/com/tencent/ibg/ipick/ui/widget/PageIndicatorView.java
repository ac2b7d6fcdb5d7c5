/*
 * Draws a row of dots, one per page, with the dot at selectedIndex in the selected colour and the
 * rest in the unselected colour. The row is centred across the screen width from DeviceInfo, not
 * across this view's width. Radius and colours start from defaults and can be overridden by XML
 * attributes. Spacing is re-read from resources on each draw. Setting the count or the selected
 * index redraws only when the value actually changes.
 */
package com.tencent.ibg.ipick.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.foundation.ApplicationHolder;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.R;

public class PageIndicatorView extends View{

	static final int defaultUnselectedColor = LocaleUtils.getColor(2131361905);
	static final int defaultSelectedColor = Color.parseColor("#00c15e");

	Paint paint;
	int defaultRadius;
	int count;
	int selectedIndex;
	int spacing;
	int radius;
	int centerY;
	int unselectedColor;
	int selectedColor;
	/**
	 * Read once, when the class loads, and shared by every instance.
	 */
	public static int screenWidth = DeviceInfo.getScreenWidth(ApplicationHolder.getApplication());

	public PageIndicatorView(Context context) {
		super(context);
		defaultRadius = LocaleUtils.getPixelSizeOrInteger(2131165398);
		count = 3;
		selectedIndex = 0;
		spacing = 0;
		radius = defaultRadius;
		unselectedColor = defaultUnselectedColor;
		selectedColor = defaultSelectedColor;
		// centerY comes from defaultRadius, even when an attribute later changes radius.
		centerY = defaultRadius;
	}

	public PageIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		defaultRadius = LocaleUtils.getPixelSizeOrInteger(2131165398);
		count = 3;
		selectedIndex = 0;
		spacing = 0;
		radius = defaultRadius;
		unselectedColor = defaultUnselectedColor;
		selectedColor = defaultSelectedColor;
		centerY = defaultRadius;
		readAttributes(context, attrs);
	}

	public PageIndicatorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		defaultRadius = LocaleUtils.getPixelSizeOrInteger(2131165398);
		count = 3;
		selectedIndex = 0;
		spacing = 0;
		radius = defaultRadius;
		unselectedColor = defaultUnselectedColor;
		selectedColor = defaultSelectedColor;
		centerY = defaultRadius;
		readAttributes(context, attrs);
	}

	protected void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.uilib_pageindicator, 0, 0);
		// Each attribute is read only when present, so an absent one keeps the default set by the
		// constructor.
		if (a.hasValue(0)) {
			radius = a.getDimensionPixelSize(
					0, defaultRadius);
		}
		if (a.hasValue(1)) {
			unselectedColor = a
					.getColor(1, defaultUnselectedColor);
		}
		if (a.hasValue(2)) {
			selectedColor = a.getColor(2, defaultSelectedColor);
		}
		// The TypedArray must be recycled after use.
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int startX = computeStartX();

		for (int i = 0; i < count; i++) {
			int color;
			if (selectedIndex == i) {
				color = selectedColor;
			} else {
				color = unselectedColor;
			}

			// The Paint is created on the first draw and then reused.
			if (paint == null) {
				paint = new Paint();
				paint.setAntiAlias(true);
			}
			paint.setColor(color);
			canvas.drawCircle(startX + i * (radius * 2 + spacing), centerY,
					radius, paint);
		}
		super.onDraw(canvas);
	}

	public void setCount(int pageCount) {
		if (count != pageCount) {
			count = pageCount;
			invalidate();
		}
	}

	public void setSelectedIndex(int index) {
		if (selectedIndex != index) {
			selectedIndex = index;
			invalidate();
		}
	}

	// X of the first dot, so that the dots are centred across the screen width
	private int computeStartX() {
		spacing = LocaleUtils.getPixelSizeOrInteger(2131165269);
		// Worked example: a screen width of 1080, count 3, radius 8 and spacing 10 give (1080 - 20
		// - 48) / 2 = 506.
		return (screenWidth -spacing*(count-1)-radius*2*count)/2;
	}
}
