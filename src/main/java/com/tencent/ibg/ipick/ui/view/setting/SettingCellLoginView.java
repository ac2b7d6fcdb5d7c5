/*
 * A RelativeLayout row for a settings screen: each constructor only passes its arguments to the
 * matching RelativeLayout constructor, and onFinishInflate defers to the parent without looking up
 * any child views.
 */
package com.tencent.ibg.ipick.ui.view.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.ibg.ipick.ui.activity.setting.SettingItem;

public class SettingCellLoginView extends RelativeLayout {

	public SettingCellLoginView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public SettingCellLoginView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SettingCellLoginView(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	public void bindCell(SettingItem cell) {
	}

}
