/*
 * A ViewPager that only keeps the context it was built with. Its single constructor takes
 * attributes, so it is meant to be created from a layout.
 */
package com.tencent.ibg.ipick.ui.view.feeds.Emoticons.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class EmoticonsPageView extends ViewPager {
	private Context context;

	public EmoticonsPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

	}

}
