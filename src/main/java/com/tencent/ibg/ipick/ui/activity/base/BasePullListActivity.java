/*
 * Base activity whose layout holds a pull-to-refresh list with id ipick_list_view, wired to an
 * adapter from createAdapter. Pulling down reloads the adapter and pulling up resets it. The
 * adapter reports back through AdapterStateListener, where each callback ends the refresh
 * animation and the two state callbacks also update hasMore.
 */
package com.tencent.ibg.ipick.ui.activity.base;

import android.os.Bundle;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.pulllistview.PullToRefreshBase;
import com.tencent.ibg.uilibrary.pulllistview.PullToRefreshListView;
import com.tencent.ibg.uilibrary.pulllistview.PullToRefreshListener;

/**
 * base activity showing a pull-to-refresh list
 */
public abstract class BasePullListActivity extends BaseAppActivity implements AdapterStateListener, PullToRefreshListener<ListView> {

	public PullToRefreshListView listView = null;
	protected BaseListAdapter adapter = null;
	protected String url = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(getLayoutId());

		// Runs after setContentView but before createAdapter, so parameters such as url are
		// already set when the adapter is built.
		initParams();

		listView = (PullToRefreshListView) findViewById(R.id.ipick_list_view);
		listView.setOnRefreshListener(this);
		adapter = createAdapter();
		listView.setAdapter(adapter);
		adapter.setListener(this);
		// Image loading pauses while the list scrolls but keeps going during a fling.
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, false));

		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
	}

	public abstract int getLayoutId();

	public abstract BaseListAdapter createAdapter();

	public abstract void initParams();
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (adapter != null)
			adapter.reload();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (adapter != null)
			adapter.reset();
	}

	@Override
	public void onLoadMore() {
		listView.onRefreshComplete();
	}

	@Override
	public void onRefresh() {
		listView.onRefreshComplete();
	}

	@Override
	public void onRefreshStateChanged(boolean hasMore) {
		listView.onRefreshComplete();
		listView.setHasMore(hasMore);
	}

	@Override
	public void onLoadStateChanged(boolean hasMore) {
		listView.onRefreshComplete();
		listView.setHasMore(hasMore);
	}
}
