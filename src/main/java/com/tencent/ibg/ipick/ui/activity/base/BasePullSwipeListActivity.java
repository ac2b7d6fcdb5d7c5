/*
 * Base activity whose list supports both pull-to-refresh and swiping rows open. onCreate sets the
 * layout and runs initParams, then initListView binds an adapter to swipe_list_view. It configures
 * the inner SwipeListView for left swipes with zero offsets, zero animation time and opening on
 * long press. Before each pull reloads or resets the adapter, any opened rows are closed; the
 * adapter's callbacks then end the refresh and update hasMore.
 */
package com.tencent.ibg.ipick.ui.activity.base;

import android.os.Bundle;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.view.swipelistview.PullToRefreshSwipeListView;
import com.tencent.ibg.ipick.ui.view.swipelistview.SwipeListView;
import com.tencent.ibg.uilibrary.pulllistview.PullToRefreshBase;
import com.tencent.ibg.uilibrary.pulllistview.PullToRefreshListener;

/**
 * base activity showing a pull-to-refresh swipe list
 */
public abstract class BasePullSwipeListActivity extends BaseAppActivity implements AdapterStateListener, PullToRefreshListener<SwipeListView> {

	protected PullToRefreshSwipeListView pullToRefreshView = null;
	protected SwipeListView swipeListView;
	public BaseListAdapter adapter = null;
	
	protected String url = null;
	
	protected int selectedPosition = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(getLayoutId());

		initParams();
		
		initListView();
	}
	
	private void initListView() {
		pullToRefreshView = (PullToRefreshSwipeListView) findViewById(R.id.swipe_list_view);
		pullToRefreshView.setOnRefreshListener(this);
		adapter = createAdapter();

		pullToRefreshView.setAdapter(adapter);
		adapter.setListener(this);
		
		pullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		// getRefreshableView returns the inner list; it is kept in swipeListView so the pull
		// callbacks can close opened rows.
		swipeListView = (SwipeListView) pullToRefreshView.getRefreshableView();
		// SWIPE_MODE_LEFT is the default. setSwipeRightOnly switches to SWIPE_MODE_RIGHT and
		// setSwipeLeftOnly back to SWIPE_MODE_LEFT.
		swipeListView.setSwipeMode(SwipeListView.SWIPE_MODE_LEFT);
		swipeListView.setOffsetRight(0);
		swipeListView.setOffsetLeft(0);
		swipeListView.setAnimationTime(0L);
		swipeListView.setSwipeOpenOnLongPress(true);
	}

	public abstract int getLayoutId();

	public abstract BaseListAdapter createAdapter();

	public abstract void initParams();
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<SwipeListView> refreshView) {
		// Opened rows are closed first, so no row stays swiped open over data that the reload
		// replaces.
		swipeListView.closeOpenedItems();
		if (adapter != null)
			adapter.reload();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<SwipeListView> refreshView) {
		swipeListView.closeOpenedItems();
		if (adapter != null)
			adapter.reset();
	}

	@Override
	public void onLoadMore() {
		pullToRefreshView.onRefreshComplete();
	}

	@Override
	public void onRefresh() {
		pullToRefreshView.onRefreshComplete();
	}

	@Override
	public void onRefreshStateChanged(boolean hasMore) {
		pullToRefreshView.onRefreshComplete();
		pullToRefreshView.setHasMore(hasMore);
	}

	@Override
	public void onLoadStateChanged(boolean hasMore) {
		pullToRefreshView.onRefreshComplete();
		pullToRefreshView.setHasMore(hasMore);
	}
	
	public void setSwipeRightOnly(){
    	SwipeListView lv = (SwipeListView)pullToRefreshView.getRefreshableView();
    	lv.setSwipeMode(SwipeListView.SWIPE_MODE_RIGHT);
	}
	
	public void setSwipeLeftOnly(){
    	SwipeListView lv = (SwipeListView)pullToRefreshView.getRefreshableView();
    	lv.setSwipeMode(SwipeListView.SWIPE_MODE_LEFT);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * The null checks let this run safely before initListView has set up the view.
	 */
	protected void closeOpenedItems() {
		if (pullToRefreshView != null && pullToRefreshView.getRefreshableView() != null)
			((SwipeListView)pullToRefreshView.getRefreshableView()).closeOpenedItems();
	}
	
}
