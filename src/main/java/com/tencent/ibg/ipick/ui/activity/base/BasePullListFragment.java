/*
 * Fragment form of BasePullListActivity that builds its list eagerly in onCreateView. It extends
 * Fragment directly, so it has none of BaseAppFragment's page tracking. initParams runs in
 * onCreate, before the view and the adapter exist. Pull gestures reload or reset the adapter, and
 * the adapter's callbacks end the refresh and update hasMore. getListView exposes the list through
 * PullListViewProvider.
 */
package com.tencent.ibg.ipick.ui.activity.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.pulllistview.PullToRefreshBase;
import com.tencent.ibg.uilibrary.pulllistview.PullToRefreshListView;
import com.tencent.ibg.uilibrary.pulllistview.PullToRefreshListener;

public abstract class BasePullListFragment extends Fragment implements AdapterStateListener, PullListViewProvider, PullToRefreshListener<ListView> {

	protected PullToRefreshListView listView = null;
	protected BaseListAdapter adapter = null;
	protected String url = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initParams();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passing the container with attachToRoot false gives the root view its layout params and
		// leaves attaching it to the fragment manager.
		View view = inflater.inflate(getLayoutId(), container, false);

		listView = (PullToRefreshListView) view.findViewById(R.id.ipick_list_view);
		listView.setOnRefreshListener(this);
		adapter = createAdapter();
		adapter.setListener(this);
		listView.setAdapter(adapter);

		return view;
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
	
	@Override
	public PullToRefreshListView getListView(){
		return listView;
	}
}
