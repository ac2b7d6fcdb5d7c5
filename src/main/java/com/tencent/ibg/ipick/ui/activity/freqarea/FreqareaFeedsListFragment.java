/*
 * Shows feeds for the chosen frequent areas in a refreshable list and reacts to feed events from
 * two logic managers. The fragment registers with both managers in onCreate and unregisters in
 * onDestroy, so their callbacks reach it only between those two calls. Area ids given to
 * setAreaIds are kept in a field and copied to the adapter, whether the adapter already exists or
 * is built later by createAdapter. The adapter reports its item count back through onCountLoaded,
 * which either hides the no-result view or shows it with an empty-area or a request-failure
 * message.
 */
package com.tencent.ibg.ipick.ui.activity.freqarea;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.feeds.callback.FeedsDeleteStateListener;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.restaurant.callback.FeedsCallback;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.activity.feeds.BaseFeedsLazyLoadFragment;
import com.tencent.ibg.ipick.ui.activity.feeds.FeedsReloadable;
import com.tencent.ibg.ipick.ui.activity.user.CouponCountListener;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultClickDelegate;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultView;

public class FreqareaFeedsListFragment extends BaseFeedsLazyLoadFragment implements FeedsDeleteStateListener, FeedsCallback,
		CouponCountListener, NoResultClickDelegate {

	protected NoResultView noResultView;
	/**
	 * Empty until setAreaIds runs; createAdapter copies whatever value is here when it builds the
	 * adapter, so ids set before the adapter exists are not lost.
	 */
	private String areaIds = "";
	
	public static FreqareaFeedsListFragment newInstance() {
		FreqareaFeedsListFragment tmpFragment = new FreqareaFeedsListFragment();
		Bundle bundle = new Bundle();
		tmpFragment.setArguments(bundle);
		return tmpFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both registrations are undone in onDestroy, keeping the add and remove calls paired.
		LogicManagerProvider.getRestaurantLogicManager().addFeedsCallback(this);
		LogicManagerProvider.getFeedsLogicManager().addListener(this);
	}

	@Override
	protected void initView(View view) {
		super.initView(view);

		noResultView = (NoResultView) view.findViewById(R.id.noresult_container);
		noResultView.setClickDelegate(this);
		// Starts the refresh indicator at once, before any load result arrives.
		listView.setRefreshing(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogicManagerProvider.getRestaurantLogicManager().removeFeedsCallback(this);
		LogicManagerProvider.getFeedsLogicManager().removeListener(this);
	}

	public void onFeedsReset() {
		
	}

	@Override
	public BaseListAdapter createAdapter() {
		// Built only once; later calls return the same adapter, so after creation the area ids
		// reach it only through setAreaIds.
		if (adapter == null) {
			adapter = new FreqareaMixedFeedsAdapter(getActivity());
			((FreqareaMixedFeedsAdapter)adapter).setAreaIds(areaIds);
			((FreqareaMixedFeedsAdapter)adapter).setListener((CouponCountListener) this);
		}
		return adapter;
	}

	@Override
	public int getListLayoutId() {
		return R.layout.feeds_list_view;
	}

	public void refreshAdapter() {
		if (adapter != null) {
			adapter.reload();
		}
	}

	/**
	 * Can run before the views and adapter exist, as the list activity calls it right after
	 * newInstance, so each step checks its target for null and the stored field covers an adapter
	 * created later.
	 */
	public void setAreaIds(String areaIds) {
		this.areaIds = areaIds;
		if (adapter != null) {
			((FreqareaMixedFeedsAdapter) adapter).setAreaIds(areaIds);
		}
		if (listView != null) {
			listView.setRefreshing(true);
		}
		// Clears any earlier empty or failure message while the refresh indicator runs;
		// onCountLoaded shows it again if the count stays zero.
		if (noResultView != null) {
			noResultView.setVisibility(View.GONE);
		}
	}

	protected void onLoadStart() {
	}

	/**
	 * A finished load triggers a full reload; an unfinished one only redraws, first refreshing
	 * from cache when the adapter implements FeedsReloadable.
	 */
	@Override
	public void onLoadingChanged(boolean isComplete) {
		if (adapter != null) {
			if (isComplete) {
				adapter.reload();
			} else {
				if (adapter instanceof FeedsReloadable) {
					((FeedsReloadable) adapter).reloadFromCache();
				}
				adapter.notifyDataSetChanged();
			}

		}
	}

	/**
	 * Redraws from cached data rather than calling reload, so the list reflects the deletion
	 * without a full reload.
	 */
	@Override
	public void onDeleteChanged(BaseFeedsInfo feeds) {
		if (listView != null) {
			if (adapter instanceof FeedsReloadable) {
				((FeedsReloadable) adapter).reloadFromCache();
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Scrolls to the first item before reloading, so the changed list is shown from its top.
	 */
	@Override
	public void onFeedsChanged(BaseFeedsInfo feeds) {
		if (listView != null) {
			((ListView) listView.getRefreshableView()).setSelection(0);
			refreshAdapter();
		}
	}

	@Override
	public void onFeedsItemChanged(BaseFeedsInfo feeds) {
		super.onFeedsItemChanged(feeds);
		refreshAdapter();
	}

	/**
	 * Example: count 0 with success true shows the FREQ_AREA message, count 0 with success false
	 * shows REQUEST_FAIL, and any positive count hides the view whatever success is.
	 */
	@Override
	public void onCountLoaded(int count, boolean success) {
		if (count > 0) {
			noResultView.setVisibility(View.GONE);
		} else {
			noResultView.setVisibility(View.VISIBLE);
			if (success) {
				noResultView.applyResultType("FREQ_AREA");
			} else {
				noResultView.applyResultType("REQUEST_FAIL");
			}
		}
	}

	/**
	 * The retry action on the no-result view reloads the adapter.
	 */
	@Override
	public void onActionClick() {
		if (adapter != null) {
			adapter.reload();
		}
	}
	
}
