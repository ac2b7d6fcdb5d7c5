package com.tencent.ibg.ipick.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Gives each tab an empty zero-size view; the tab pages themselves live in the ViewPager.
 */
class TabContentViewFactory implements TabHost.TabContentFactory {
	private final Context context;

	public TabContentViewFactory(Context context) {
		this.context = context;
	}

	@Override
	public View createTabContent(String tag) {
		View view = new View(context);
		view.setMinimumWidth(0);
		view.setMinimumHeight(0);
		return view;
	}
}
