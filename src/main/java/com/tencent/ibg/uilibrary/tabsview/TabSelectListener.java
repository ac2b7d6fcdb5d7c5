/*
 * Asked by FragmentTabsPagerTabsView to switch the pager to a tab's position.
 */
package com.tencent.ibg.uilibrary.tabsview;

public interface TabSelectListener {
	public void selectPage(int position);

}
