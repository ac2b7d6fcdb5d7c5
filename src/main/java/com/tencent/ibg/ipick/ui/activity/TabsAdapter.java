/*
 * Keeps a TabHost and a ViewPager in step: each added tab gets a TabInfo whose list position is
 * both its tab index and its page position. Pages are created from the stored class on demand. A
 * pager page selection sets the TabHost tab, and TabHost tab changes go to externalTabListener,
 * which moves the pager.
 */
package com.tencent.ibg.ipick.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.tencent.ibg.common.Logger;

import java.util.ArrayList;

public class TabsAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {

	private final Context context;
	private final TabHost tabHost;
	private final ViewPager viewPager;
	private final ArrayList<TabInfo> tabInfos = new ArrayList<TabInfo>();
	/**
	 * Set by MainActivity, which receives every tab change.
	 */
	protected TabHost.OnTabChangeListener externalTabListener;

	public TabsAdapter(FragmentActivity activity, TabHost tabHost, ViewPager viewPager) {
		super(activity.getSupportFragmentManager());
		this.context = activity;
		this.tabHost = tabHost;
		this.viewPager = viewPager;
		// Clears any tabs left from an earlier adapter, so the same TabHost can be rebuilt.
		// Setting itself on the pager also replaces the old adapter.
		this.tabHost.clearAllTabs();
		this.tabHost.setOnTabChangedListener(this);
		this.viewPager.setAdapter(this);
		this.viewPager.setOnPageChangeListener(this);
	}

	public void addTab(TabHost.TabSpec tabSpec, Class<?> clazz, Bundle args) {
		// TabHost needs content for each spec, and the pages themselves come from the pager.
		tabSpec.setContent(new TabContentViewFactory(context));
		String tag = tabSpec.getTag();

		TabInfo tabInfo = new TabInfo(tag, clazz, args);
		// Adding to tabInfos and to the TabHost in the same order keeps the two indexes equal.
		tabInfos.add(tabInfo);
		tabHost.addTab(tabSpec);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tabInfos.size();
	}

	@Override
	public Fragment getItem(int position) {
		TabInfo tabInfo = tabInfos.get(position);
		// Creates a new fragment of the stored class with the stored arguments each time the pager
		// asks.
		return Fragment.instantiate(context, tabInfo.clazz.getName(), tabInfo.args);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager rebuild its pages on notifyDataSetChanged
		return POSITION_NONE;
	}

	@Override
	public void onTabChanged(String tabId) {
		Logger.d("TabsAdapter", "current tabid:" + tabId);
		// Without a listener, tab changes are only logged and the pager does not move.
		if (externalTabListener != null)
			externalTabListener.onTabChanged(tabId);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) {
		TabWidget widget = tabHost.getTabWidget();
		int oldFocusability = widget.getDescendantFocusability();
		// Focus is blocked while the tab switches, so the tab widget's children cannot take focus,
		// and the old setting is restored afterwards.
		widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		tabHost.setCurrentTab(position);
		widget.setDescendantFocusability(oldFocusability);
	}
}
