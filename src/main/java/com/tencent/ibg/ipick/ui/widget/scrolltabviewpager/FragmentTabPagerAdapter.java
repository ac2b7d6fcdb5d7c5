/*
 * Supplies ViewPager pages as fragments built from a list of TabEntry objects, each found again in
 * the FragmentManager by its tab tag. During one update pass, instantiateItem and destroyItem
 * queue attach, add and detach operations on a single shared transaction. finishUpdate commits
 * that transaction, allowing state loss, and runs it at once. setPrimaryItem tracks the one
 * fragment shown as current: it turns the menu and user-visible hint on for that fragment and off
 * for the one it replaces.
 */
package com.tencent.ibg.ipick.ui.widget.scrolltabviewpager;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * {@link android.support.v4.view.PagerAdapter} implementation used for hosting tab {@link android.support.v4.app.Fragment}s.
 *
 */
public class FragmentTabPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private Context context;
    private ArrayList<TabEntry> tabs;

    /**
     * Pending transaction shared by instantiateItem and destroyItem. It is created on first use
     * and set back to null by finishUpdate.
     */
    private FragmentTransaction currentTransaction = null;
    private Fragment currentPrimaryItem = null;

    public FragmentTabPagerAdapter(FragmentManager fm, Context context, ArrayList<TabEntry> tabs) {
        this.fragmentManager = fm;
        this.context = context;
        this.tabs = tabs;
    }

    /**
     * Fragment.instantiate creates the fragment by reflection from the tab's class name and
     * attaches the tab's argument bundle, so the class needs a public no-args constructor.
     */
    public Fragment createItem(int position) {
        Class<?> clss = tabs.get(position).getFragmentClass();
        Bundle bundle = tabs.get(position).getArguments();
        return Fragment.instantiate(context, clss.getName(), bundle);
    }

    @Override
    public int getCount() {
        // A null tab list counts as zero pages.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }

    @Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (currentTransaction == null) {
			currentTransaction = fragmentManager.beginTransaction();
		}

		final long itemId = getItemId(position);

		// Do we already have this fragment?
        String name = getItemTag(position);
		// A fragment detached by destroyItem is still registered under its tag, so it is attached
		// again with its state kept. Only a tag not yet known to the manager leads to a new
		// fragment added to the container.
		Fragment fragment = fragmentManager.findFragmentByTag(name);
		if (fragment != null) {
			currentTransaction.attach(fragment);
		} else {
			fragment = createItem(position);
			currentTransaction.add(container.getId(), fragment,
                    getItemTag(position));
		}
		// Pages start hidden; setPrimaryItem later makes the current page visible.
		if (fragment != currentPrimaryItem) {
			fragment.setMenuVisibility(false);
			fragment.setUserVisibleHint(false);
		}

		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (currentTransaction == null) {
			currentTransaction = fragmentManager.beginTransaction();
		}
		// Detaching keeps the fragment in the manager under its tag, which lets instantiateItem
		// find and reattach it.
		currentTransaction.detach((Fragment) object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		if (fragment != currentPrimaryItem) {
			if (currentPrimaryItem != null) {
				currentPrimaryItem.setMenuVisibility(false);
				currentPrimaryItem.setUserVisibleHint(false);
			}
			if (fragment != null) {
				fragment.setMenuVisibility(true);
				fragment.setUserVisibleHint(true);
			}
			currentPrimaryItem = fragment;
		}
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (currentTransaction != null) {
			// executePendingTransactions runs the committed operations now rather than later, so
			// the added and attached fragments are in place when this returns.
			currentTransaction.commitAllowingStateLoss();
			currentTransaction = null;
			fragmentManager.executePendingTransactions();
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((Fragment) object).getView() == view;
	}

    @Override
	public Parcelable saveState() {
		// Nothing is saved, and restoreState ignores its input; fragments are recovered through
		// their tags instead.
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

    public long getItemId(int position) {
        return position;
    }

    public String getItemTag(int position) {
        // A missing tab list or a position past the end yields an empty tag.
        return tabs != null && position < tabs.size() ? tabs.get(position).getTag() : "";
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs != null && position < tabs.size() ? tabs.get(position).getTitle() : "";
    }

    /**
     * An unknown tag falls back to index 0, the first tab.
     */
    public int getTabIndex(String tag) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tag.equals(tabs.get(i).getTag())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Retrieve an existing Fragment for this tab, if one
     * exists.
     */
    public Fragment getFragmentByTag(String tag) {
        return fragmentManager.findFragmentByTag(tag);
    }

    /**
     * Retrieve an existing Fragment for this tab, if one
     * exists.
     */
    public Fragment getExistingFragment(int tabIndex) {
        // Goes through getItemTag, so an index past the end looks up the empty tag.
        String tag = getItemTag(tabIndex);
        return fragmentManager.findFragmentByTag(tag);
    }
}
