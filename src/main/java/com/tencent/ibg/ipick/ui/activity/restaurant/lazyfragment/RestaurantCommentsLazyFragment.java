/*
 * Hosts the restaurant's comments tab, backed by RestaurantCommentsAdapter, and keeps it in step
 * with two sources. Between onCreate and onDestroy it is registered as a feeds callback on the
 * restaurant logic manager and as a listener on the feeds logic manager. Feed and comment changes
 * trigger a full adapter reload, while loading changes either reload or re-read the cache and
 * redraw. The empty-state views are made visible at setup, and tapping their text goes to
 * ReviewButtonClickListener.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant.lazyfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.feeds.callback.FeedsLoadStateListener;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.restaurant.callback.FeedsCallback;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.activity.feeds.BaseFeedsLazyLoadFragment;
import com.tencent.ibg.ipick.ui.activity.feeds.FeedsReloadable;
import com.tencent.ibg.ipick.ui.activity.restaurant.adapter.RestaurantCommentsAdapter;
import com.tencent.ibg.ipick.ui.view.login.LoginDialogBuilder;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultClickDelegate;
import com.tencent.ibg.ipick.ui.widget.scrolltabviewpager.PagerHolder;

public class RestaurantCommentsLazyFragment extends BaseFeedsLazyLoadFragment implements FeedsLoadStateListener, FeedsCallback,
        NoResultClickDelegate {

    protected String restaurantId;
    protected RelativeLayout emptyLayout;
    protected TextView emptyText;
    protected ImageView emptyIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogicManagerProvider.getRestaurantLogicManager().addFeedsCallback(this);
        LogicManagerProvider.getFeedsLogicManager().addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogicManagerProvider.getRestaurantLogicManager().removeFeedsCallback(this);
        LogicManagerProvider.getFeedsLogicManager().removeListener(this);
    }

    @Override
    public void initParams() {
        restaurantId = getArguments().getString("KEY_RESTAURANT_ID");
    }

    @Override
    public BaseListAdapter createAdapter() {
        if (adapter == null) {
            // The fragment passes itself to the adapter as the third argument.
            adapter = new RestaurantCommentsAdapter(getActivity(), restaurantId, this);
        }
        // Runs on every call, even when the adapter already existed.
        adapter.reload();
        return adapter;
    }

    @Override
    public int getListLayoutId() {
        return 2130903109;
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.reload();
        }
    }

    @Override
    protected void initView(final View fragmentView) {
        super.initView(fragmentView);
        bindScrollListener();
        
        // Clicks on the empty-state text are handled by a ReviewButtonClickListener bound to this
        // fragment.
        emptyText = (TextView) fragmentView.findViewById(2131427934);        
        emptyText.setOnClickListener(new ReviewButtonClickListener(this));
        
        emptyLayout = (RelativeLayout) fragmentView.findViewById(2131427933);
        // The empty layout and icon are set visible here regardless of whether any comments exist.
        emptyLayout.setVisibility(View.VISIBLE);
        
        emptyIcon = (ImageView) fragmentView.findViewById(2131427935);
        emptyIcon.setVisibility(View.VISIBLE);
    }

    protected void showLoginDialog() {
        // The dialog gets an AddCommentLoginCallback bound to this fragment.
        LoginDialogBuilder.with(getActivity()).setCallback(new AddCommentLoginCallback(this)).show();
    }

    private void bindScrollListener() {
        if (getActivity() instanceof PagerHolder && null != ((PagerHolder) getActivity()).getPagerView())
            ((PagerHolder) getActivity()).getPagerView().bindListView(listView);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onFeedsChanged(BaseFeedsInfo feeds) {
        // Changes that arrive before the list view exists are ignored.
        if (listView != null) {
            refreshAdapter();
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        if (adapter != null) {
            // When loading starts, the adapter reloads. When it stops, a FeedsReloadable adapter
            // first re-reads its cache, and any adapter is then redrawn.
            if (isLoading) {
                adapter.reload();
            } else {
                if (adapter instanceof FeedsReloadable)
                    ((FeedsReloadable) adapter).reloadFromCache();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLoadStateChanged(BaseFeedsInfo feedError) {
        if (listView != null) {
            if (adapter instanceof FeedsReloadable)
                ((FeedsReloadable) adapter).reloadFromCache();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCommentUpdated(BaseFeedsInfo feeds) {
        // The superclass handles the update first, then the adapter is reloaded.
        super.onCommentUpdated(feeds);
        refreshAdapter();
    }

    @Override
    public void onActionClick() {
        // The no-result action retries the load, but only after the adapter exists.
        if(adapter != null) 
            adapter.reload();
    }
}
