/*
 * Infers keyboard show and hide from changes in this layout's height while its width stays the
 * same. The threshold is a quarter of the screen height.
 */
package com.tencent.ibg.ipick.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.ibg.common.DeviceInfo;

public class ResizeLinearLayout extends RelativeLayout {
	public ResizeListener listener;

	private int keyboardThreshold;

	public ResizeLinearLayout(Context context) {
		super(context);
		keyboardThreshold = DeviceInfo.getScreenHeight(context);
	}

	public ResizeLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		keyboardThreshold = DeviceInfo.getScreenHeight(context);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldW, int oldH) {
		super.onSizeChanged(w, h, oldW, oldH);
		if (listener != null) {
			if (w == oldW) {
				// Skipped when either height is zero, as on the first size change.
				if (h != 0 && oldH != 0) {
					if ((h < oldH)
							&& (Math.abs(h - oldH) > keyboardThreshold * 1/4)) {
						listener.onKeyboardShown(Math.abs(h-oldH));
						if(h > oldH && Math.abs(h - oldH) > keyboardThreshold * 1/4){
							listener.onKeyboardHidden();
						}
					} else {
						listener.onKeyboardHidden();
					}
				}
			}
		}
	}

	public void setListener(ResizeListener keyboardLayoutListener) {
		this.listener = keyboardLayoutListener;
	}
}
