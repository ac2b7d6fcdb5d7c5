/*
 * Pager adapter over a list of TabEntry records: getCount is the list size, and getItem builds a
 * new fragment from the entry's class name and arguments. The constructor registers it as both
 * adapter and page change listener of the pager, so selections and scroll-state changes reach the
 * optional TabChangeListener, while selectPage lets a tab strip drive the pager the other way.
 */
package com.tencent.ibg.uilibrary.tabsview;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TabHost;

import java.util.ArrayList;

class TabsPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener,
		TabSelectListener
{
	private final Context context;
	private final TabHost tabHost;
	private final ViewPager viewPager;
	private final ArrayList<TabEntry> tabs = new ArrayList<TabEntry>();

	private TabChangeListener pageChangeListener = null;

	public TabsPagerAdapter(FragmentActivity activity, TabHost tabHost, ViewPager pager)
	{
		super(activity.getSupportFragmentManager());

		this.context = activity;
		this.tabHost = tabHost;
		this.viewPager = pager;
		this.viewPager.setAdapter(this);

		this.viewPager.setOnPageChangeListener(this);
	}

	@Override
	public int getCount()
	{
		return this.tabs.size();
	}

	@Override
	public Fragment getItem(int pos)
	{
		TabEntry info = this.tabs.get(pos);
		return Fragment.instantiate(context, info.fragmentClass.getName(), info.args);
	}

	/**
	 * Returning POSITION_NONE makes the pager drop and recreate every page on
	 * notifyDataSetChanged, so changed entries take effect.
	 */
	@Override
	public int getItemPosition(Object object)
	{
		// need to refresh
		return POSITION_NONE;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageSelected(int position)
	{
		if (this.pageChangeListener != null)
			this.pageChangeListener.onTabSelected(position);
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
		if (this.pageChangeListener != null)
			this.pageChangeListener.onScrollStateChanged(state);
	}

	@Override
	public void selectPage(int position)
	{
		// false switches pages without the sliding animation.
		this.viewPager.setCurrentItem(position, false);
	}

}
