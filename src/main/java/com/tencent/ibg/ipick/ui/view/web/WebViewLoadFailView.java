/*
 * A RelativeLayout whose three constructors only forward to the superclass and whose
 * onFinishInflate override adds nothing, so it lays out and draws exactly as a plain
 * RelativeLayout does.
 */
package com.tencent.ibg.ipick.ui.view.web;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 加载失败ui
 *
 */
public class WebViewLoadFailView extends RelativeLayout{

	public WebViewLoadFailView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public WebViewLoadFailView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public WebViewLoadFailView(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

	}
}
