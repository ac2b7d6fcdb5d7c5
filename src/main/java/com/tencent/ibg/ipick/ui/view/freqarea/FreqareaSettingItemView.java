/*
 * Row view for one AreaCollection in the popup list. It finds its label and check icon after
 * inflation, then shows the collection's name, with the icon visible only while the collection is
 * checked.
 */
package com.tencent.ibg.ipick.ui.view.freqarea;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.freqarea.module.AreaCollection;

public class FreqareaSettingItemView extends RelativeLayout {

	private TextView label;

	/**
	 * 勾选状态
	 */
	private ImageView icon;

	public FreqareaSettingItemView(Context context) {
		super(context);
	}

	public FreqareaSettingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FreqareaSettingItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		// The child lookups happen here because the children exist only once inflation from XML
		// completes, and bind depends on them.
		super.onFinishInflate();

		icon = (ImageView) findViewById(R.id.selectedIcon);
		label = (TextView) findViewById(R.id.name);
	}

	public void bind(AreaCollection item) {
		// A null item hides the whole row, so a recycled view does not show an earlier entry.
		if (item != null) {
            this.setVisibility(View.VISIBLE);
            icon.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
            label.setText(item.getName());
		} else {
            setVisibility(View.GONE);
        }
	}
}
