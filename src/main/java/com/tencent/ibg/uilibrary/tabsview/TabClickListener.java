/*
 * Maps a clicked tab's String tag to its tabTags index and selects it; unknown tags give -1, which
 * selectTab ignores.
 */
package com.tencent.ibg.uilibrary.tabsview;

import android.view.View;

class TabClickListener implements View.OnClickListener
{
	final FragmentTabsPagerTabsView tabsView;

	TabClickListener(FragmentTabsPagerTabsView view)
	{
		tabsView = view;
	}

	@Override
	public void onClick(View v)
	{
		String tag = (String) v.getTag();
		int pos = tabsView.tabTags.indexOf(tag);
		tabsView.selectTab(pos);
	}
}
