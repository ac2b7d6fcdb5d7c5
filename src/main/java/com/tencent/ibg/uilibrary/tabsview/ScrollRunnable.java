/*
 * Deferred job that scrolls the tab strip's scroll view to a stored horizontal offset, keeping its
 * vertical offset.
 */
package com.tencent.ibg.uilibrary.tabsview;

class ScrollRunnable implements Runnable
{
	final FragmentTabsPagerTabsView tabsView;
	final int scrollX;

	ScrollRunnable(FragmentTabsPagerTabsView view, int scrollX)
	{
		tabsView = view;
		this.scrollX = scrollX;
	}

	@Override
	public void run()
	{
		tabsView.tabsScrollView.scrollTo(scrollX, tabsView.tabsScrollView.getScrollY());
	}
}
