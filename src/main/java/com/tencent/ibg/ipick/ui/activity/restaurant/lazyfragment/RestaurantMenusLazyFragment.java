/*
 * Hosts the restaurant's menu tab as a lazily loaded list whose adapter, RestaurantMenuAdapter,
 * shows the menu pictures in one grid cell. The list view is handed to the hosting pager when
 * there is one.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant.lazyfragment;

import android.view.View;

import com.tencent.ibg.ipick.ui.activity.base.BaseLazyLoadPullListFragment;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.activity.restaurant.adapter.RestaurantMenuAdapter;
import com.tencent.ibg.ipick.ui.widget.scrolltabviewpager.PagerHolder;

public class RestaurantMenusLazyFragment extends BaseLazyLoadPullListFragment {

    protected String restaurantId;

    @Override
    public void initParams() {
        restaurantId = getArguments().getString("KEY_RESTAURANT_ID");
    }

    @Override
    public BaseListAdapter createAdapter() {
        // The adapter is kept across calls, but reload runs every time, so each call to
        // createAdapter asks again for the first ten menus.
        if (adapter == null) {
            adapter = new RestaurantMenuAdapter(getActivity(), restaurantId);
        }
        adapter.reload();
        return adapter;
    }

    @Override
    public int getListLayoutId() {
        return 2130903171;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        bindScrollListener();
    }

    private void bindScrollListener() {
        if (getActivity() instanceof PagerHolder && null != ((PagerHolder) getActivity()).getPagerView())
            ((PagerHolder) getActivity()).getPagerView().bindListView(listView);
    }

    @Override
    protected void initData() {

    }

}
