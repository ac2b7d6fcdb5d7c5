/*
 * Hosts the restaurant's coupon tab as a lazily loaded list backed by RestaurantListTab. Pulling
 * to refresh works only from the start of the list, and the list view is handed to the hosting
 * pager when there is one.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant.lazyfragment;

import android.view.View;

import com.tencent.ibg.ipick.ui.activity.base.BaseLazyLoadPullListFragment;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.activity.restaurant.adapter.RestaurantListTab;
import com.tencent.ibg.ipick.ui.widget.scrolltabviewpager.PagerHolder;
import com.tencent.ibg.uilibrary.pulllistview.PullToRefreshBase;

public class RestaurantCouponsLazyFragment extends BaseLazyLoadPullListFragment {
    
    protected String restaurantId;
    
    @Override
    protected void initView(View root) {
        super.initView(root);
        // Allows pulling only from the top; there is no pull-up at the end of the list.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        bindScrollListener();
    }

    private void bindScrollListener() {
        if (getActivity() instanceof PagerHolder && null != ((PagerHolder) getActivity()).getPagerView())
            ((PagerHolder) getActivity()).getPagerView().bindListView(listView);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initParams() {
        restaurantId = getArguments().getString("KEY_RESTAURANT_ID");
    }

    @Override
    public BaseListAdapter createAdapter() {
        if (adapter == null) {
            // reload runs only when the adapter is first created, so later calls return it without
            // fetching again.
            adapter = new RestaurantListTab(getActivity(), restaurantId);
            adapter.reload();
        }
        return adapter;
    }

    @Override
    public int getListLayoutId() {
        return 2130903110;
    }

}
