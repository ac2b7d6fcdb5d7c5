/*
 * Touch listener for the feeds tab view: when a touch ends while the feeds tab is already
 * selected, it logs a tab click and asks the feeds fragment to refresh.
 */
package com.tencent.ibg.ipick.ui.activity;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.ibg.ipick.ui.activity.entry.FeedsEntryLazyFragment;

class FeedsTabTouchListener implements View.OnTouchListener {

	final MainActivity activity;

	FeedsTabTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The tab check runs before the tap changes the tab, so this only acts on a repeat tap of
		// the feeds tab.
		if (activity.tabHost.getCurrentTabTag().equals("feedspage") && event.getAction() == MotionEvent.ACTION_UP) {
			Fragment fragment = activity.findFragment(FeedsEntryLazyFragment.class);
			if (fragment != null && fragment instanceof FeedsEntryLazyFragment) {
				activity.trackTabClick( activity.tabHost.getCurrentTab(),  activity.tabHost.getCurrentTabTag());
				((FeedsEntryLazyFragment) fragment).refreshIfNeeded();
			}
		}
		// Returning false lets the tab view handle the touch and switch tabs as usual.
		return false;
	}

}
