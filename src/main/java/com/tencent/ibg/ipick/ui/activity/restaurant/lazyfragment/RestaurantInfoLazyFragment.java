/*
 * Hosts the restaurant's information tab, backed by a RestaurantInfoAdapter built from the
 * restaurant id and an optional search condition read from the arguments. Between onCreate and
 * onDestroy it is registered with the restaurant logic manager as blog listener, feeds callback
 * and detail callback. A successful blog refresh or a non-null feed change reloads the adapter,
 * and a loaded detail is handed straight to the adapter.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant.lazyfragment;

import android.os.Bundle;
import android.view.View;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.blog.callback.RefreshListener;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.restaurant.callback.FeedsCallback;
import com.tencent.ibg.ipick.logic.restaurant.callback.RestaurantDetailCallback;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantDetail;
import com.tencent.ibg.ipick.logic.search.module.SearchCondition;
import com.tencent.ibg.ipick.ui.activity.base.BaseLazyLoadPullListFragment;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.activity.restaurant.adapter.RestaurantInfoAdapter;
import com.tencent.ibg.ipick.ui.widget.scrolltabviewpager.PagerHolder;
import com.tencent.ibg.uilibrary.pulllistview.PullToRefreshBase;

/**
 *  the lazy fragment of restaurant detail information tab
 */
public class RestaurantInfoLazyFragment extends BaseLazyLoadPullListFragment implements RefreshListener, FeedsCallback, RestaurantDetailCallback {

    protected String restaurantId;
    /**
     * Stays null when the arguments carry no search condition, and is passed to the adapter as is.
     */
    protected SearchCondition searchCondition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogicManagerProvider.getRestaurantLogicManager().addBlogListener(this);
        LogicManagerProvider.getRestaurantLogicManager().addFeedsCallback(this);
        LogicManagerProvider.getRestaurantLogicManager().addDetailCallback(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogicManagerProvider.getRestaurantLogicManager().removeBlogListener(this);
        LogicManagerProvider.getRestaurantLogicManager().removeFeedsCallback(this);
        LogicManagerProvider.getRestaurantLogicManager().removeDetailCallback(this);
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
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
    public BaseListAdapter createAdapter() {
        if (adapter == null) {
            adapter = new RestaurantInfoAdapter(getActivity(), restaurantId, searchCondition);
            // The first load happens only at creation; later reloads come from the callbacks
            // below.
            adapter.reload();
        }
        return adapter;
    }

    @Override
    public int getListLayoutId() {
        return 2130903111;
    }

    @Override
    public void initParams() {
        // Each key is read only if present, so a missing key leaves its field null.
        if (getArguments().containsKey("KEY_RESTAURANT_ID")) {
            restaurantId = getArguments().getString("KEY_RESTAURANT_ID");
        }
        if (getArguments().containsKey("KEY_SEARCH_CONDITION")) {
            this.searchCondition = (SearchCondition) getArguments().getSerializable("KEY_SEARCH_CONDITION");
        }

    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.reload();
        }
    }

    @Override
    public void onRefresh(boolean isSuccess) {
        // A failed refresh leaves the current data shown.
        if (isSuccess)
            refreshAdapter();
    }

    @Override
    public void onFeedsChanged(BaseFeedsInfo feeds) {
        if (null != feeds)
            refreshAdapter();
    }

    @Override
    public void onDetailLoaded(RestaurantDetail detail) {
        // A detail that arrives before createAdapter has run is dropped. The cast relies on
        // createAdapter having built a RestaurantInfoAdapter.
        if(adapter != null) 
            ((RestaurantInfoAdapter) adapter).setDetail(detail);
    }

}
