/*
 * Receives page selection and pager scroll state changes from TabsPagerAdapter.
 */
package com.tencent.ibg.uilibrary.tabsview;

public interface TabChangeListener {

	public void onTabSelected(int position);

	public void onScrollStateChanged(int state);

}
