/*
 * Lists the feeds of one restaurant; initParams reads the restaurant's id from the intent.
 * createAdapter builds a FeedsAdapter for that id once and reloads it at that point. The activity
 * registers with the feeds logic manager in onCreate and unregisters in onDestroy. While
 * registered, its loading and item-count callbacks keep the list current, and they share one
 * refresh rule. That rule reloads the adapter when a load starts. Otherwise it re-reads from the
 * cache if the adapter is FeedsReloadable and then redraws.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.feeds.callback.FeedsItemCountListener;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationBackListenerFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

public class RestaurantFeedsActivity extends BaseFeedsActivity implements FeedsItemCountListener, FeedsCountListener {

    protected String restaurantId;
    protected NavigationBar navigationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNavigationBar();
        // Registered after the base onCreate and paired with removeListener in onDestroy, which
        // runs before the base teardown.
        LogicManagerProvider.getFeedsLogicManager().addListener(this);
    }

    @Override
    protected void onDestroy() {
        LogicManagerProvider.getFeedsLogicManager().removeListener(this);
        super.onDestroy();
    }

    protected void initNavigationBar() {
        navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
        navigationBar.getTitleView().setTextColor(Color.WHITE);
        navigationBar.setLeftView(NavigationItemFactory.createView(this, NavigationItemFactory.NavigationItemType.IC_BACK_WHITE));
        navigationBar.setLeftClickListener(NavigationBackListenerFactory.createBackListener(this));
        navigationBar.setTitle(LocaleUtils.getString(2131099820));
    }

    @Override
    public void initParams() {
        Intent intent = getIntent();
        if (intent != null) {
            restaurantId = intent.getStringExtra("KEY_RESTAURANT_ID");
        }
    }

    @Override
    public BaseListAdapter createAdapter() {
        // The reload happens only when the adapter is first built; later calls return the same
        // adapter without reloading.
        if (adapter == null) {
            // This activity is passed as the adapter's third argument.
            adapter = new FeedsAdapter(this, restaurantId, this);
            adapter.reload();
        }
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return 2130903047;
    }

    /**
     * Left empty, so count changes have no visible effect on this screen.
     */
    @Override
    public void onCountChanged(int count) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

        if (null != adapter) {
            // A load that is starting needs a full reload. When loading ends, cached data is
            // enough, so only the re-read and redraw are done.
            if (isLoading) {
                adapter.reload();
            } else {
                if (adapter instanceof FeedsReloadable) {
                    ((FeedsReloadable) adapter).reloadFromCache();
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemCountChanged(BaseFeedsInfo feedsInfo) {
        // Skipped while no adapter exists; the passed feed is not used, and the whole list is
        // refreshed instead.
        if (null != adapter) {
            if (adapter instanceof FeedsReloadable) {
                ((FeedsReloadable) adapter).reloadFromCache();
            }
            adapter.notifyDataSetChanged();
        }
    }


}
