/*
 * Hosts the restaurant's blog tab as a lazily loaded pull list backed by RestaurantPagedListTab.
 * It is registered with the blog logic manager from onCreate to onDestroy and redraws the list
 * whenever that manager reports a refresh. The list view is also handed to the hosting pager when
 * there is one.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant.lazyfragment;

import android.os.Bundle;
import android.view.View;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.blog.callback.RefreshListener;
import com.tencent.ibg.ipick.ui.activity.base.BaseLazyLoadPullListFragment;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.activity.restaurant.adapter.RestaurantPagedListTab;
import com.tencent.ibg.ipick.ui.widget.scrolltabviewpager.PagerHolder;

/**
 * The lazyfragment of restaurant detail blog tab
 */
public class RestaurantBlogLazyFragment extends BaseLazyLoadPullListFragment implements  RefreshListener{
    
    private String restaurantId;
    
    @Override
    public void initParams() {
        restaurantId = getArguments().getString("KEY_RESTAURANT_ID");
    }
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogicManagerProvider.getBlogLogicManager().addListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public BaseListAdapter createAdapter() {
        // The adapter is created once and kept, but reload runs on every call, so each call to
        // createAdapter fetches the blogs again.
        if(adapter == null) {
            adapter = new RestaurantPagedListTab(getActivity(), restaurantId);
        }
        
        adapter.reload();
        return adapter;
    }
 
    @Override
    public int getListLayoutId() {
        return 2130903104;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogicManagerProvider.getBlogLogicManager().removeListener(this);
    }
    
    @Override
    protected void initView(View root){
        super.initView(root);
        bindScrollListener();
    }
    
    private void bindScrollListener(){   
        // Binds only when the activity is a PagerHolder whose pager view is not null; otherwise
        // the list scrolls on its own.
        if (getActivity() instanceof PagerHolder && null != ((PagerHolder)getActivity()).getPagerView())
            ((PagerHolder)getActivity()).getPagerView().bindListView(listView);
    }


    @Override
    public void onRefresh(boolean isSuccess) {
        // Redraws whether or not the refresh succeeded, and does nothing before the adapter
        // exists.
        if(adapter != null) 
            adapter.notifyDataSetChanged();
    }


    
}
