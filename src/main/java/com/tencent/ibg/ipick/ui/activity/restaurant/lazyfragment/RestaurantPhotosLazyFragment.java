/*
 * Shows a restaurant's photos as a lazily loaded pull-to-refresh list, backed by a
 * RestaurantPhotoAdapter keyed by the restaurant id from the fragment arguments. The fragment
 * subscribes to the restaurant and feeds logic managers for its whole lifetime, from onCreate to
 * onDestroy. Feed events then reload the adapter when a picture review changes or when any item
 * changes. The list is also bound to the host activity's pager view, if it has one, so its
 * scrolling is tied to the tabs.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant.lazyfragment;

import android.os.Bundle;
import android.view.View;

import com.tencent.ibg.ipick.logic.feeds.callback.FeedsItemStateListener;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.IFeedsDataInterface;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.restaurant.callback.FeedsCallback;
import com.tencent.ibg.ipick.ui.activity.base.BaseLazyLoadPullListFragment;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.activity.restaurant.adapter.RestaurantPhotoAdapter;
import com.tencent.ibg.ipick.ui.widget.scrolltabviewpager.PagerHolder;

public class RestaurantPhotosLazyFragment extends BaseLazyLoadPullListFragment implements FeedsItemStateListener, FeedsCallback {

    protected String restaurantId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each registration here is matched by a removal in onDestroy, so callbacks stop once the
        // fragment is destroyed.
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
        // The adapter is built only on the first call and reused later, so the restaurantId it
        // holds is whatever was set when it was first created.
        if (adapter == null) {
            adapter = new RestaurantPhotoAdapter(getActivity(), restaurantId);
        }
        adapter.reload();

        return adapter;
    }

    @Override
    public int getListLayoutId() {
        return 2130903171;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        bindScrollTabListener();
    }

    private void bindScrollTabListener() {
        // Binding needs both a PagerHolder host and a non-null pager view; otherwise the list is
        // left unbound.
        if (getActivity() instanceof PagerHolder) {
            if (((PagerHolder) getActivity()).getPagerView() != null) {
                ((PagerHolder) getActivity()).getPagerView().bindListView(listView);
            }
        }
    }

    @Override
    protected void initData() {

    }

    public void refreshIfLoaded() {
        // Feed events can arrive before createAdapter has run; with no adapter yet there is
        // nothing to reload.
        if (adapter != null) {
            adapter.reload();
        }
    }

    @Override
    public void onFeedsChanged(BaseFeedsInfo info) {
        if (info != null && info instanceof IFeedsDataInterface) {
            IFeedsDataInterface data = (IFeedsDataInterface) info;
            // Only picture reviews affect the photo list, so other feed changes and non-feed-data
            // infos are ignored.
            if (data.isPictureReview()) {
                refreshIfLoaded();
            }
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onItemChanged(BaseFeedsInfo info) {
        refreshIfLoaded();
    }
}
