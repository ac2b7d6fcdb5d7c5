/*
 * Puts a pull-to-refresh list inside the lazy-loading fragment. The list layout serves as the
 * content layout, so the list, its refresh listener and the adapter from createAdapter are set up
 * only when the content is inflated. initParams runs in onCreate, before any of that. Pulling down
 * reloads the adapter and pulling up resets it; the adapter's callbacks end the refresh animation
 * and pass hasMore to the list.
 */
package com.tencent.ibg.ipick.ui.activity.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.pulllistview.PullToRefreshBase;
import com.tencent.ibg.uilibrary.pulllistview.PullToRefreshListView;
import com.tencent.ibg.uilibrary.pulllistview.PullToRefreshListener;

public abstract class BaseLazyLoadPullListFragment extends
		BaseLazyLoadFragment implements AdapterStateListener,
		PullListViewProvider, PullToRefreshListener<ListView> {

	public PullToRefreshListView listView = null;
	protected BaseListAdapter adapter = null;
	protected String url = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initParams();
	}

	@Override
	protected int getContentLayoutId() {
		return getListLayoutId();
	}

	@Override
	protected void initView(View layout) {
		listView = (PullToRefreshListView) layout
				.findViewById(R.id.ipick_list_view);
		listView.setOnRefreshListener(this);
		adapter = createAdapter();
		adapter.setListener(this);
		listView.setAdapter(adapter);
	}

	public abstract BaseListAdapter createAdapter();

	public abstract int getListLayoutId();

	public abstract void initParams();

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// adapter stays null until the content is inflated, so a pull before that does nothing.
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

	@Override
	public PullToRefreshListView getListView() {
		return listView;
	}
}
