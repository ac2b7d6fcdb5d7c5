/*
 * Shows a browse history in a pull-to-refresh list backed by BrowseHistoryAdapter, which is given
 * this activity as its listener. onCountLoaded toggles the no-result view and switches the bar's
 * right item between an enabled white clear item and a disabled gray one. Login, logout, a cleared
 * history and taps on the no-result view all reload the adapter. The account listener lives from
 * onCreate to onDestroy, and a content observer is registered in onResume and unregistered in
 * onPause.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.account.manager.AccountStateListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.VisibilityListener;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.activity.base.BasePullListActivity;
import com.tencent.ibg.ipick.ui.activity.search.SearchTipsRefreshListener;
import com.tencent.ibg.ipick.ui.activity.user.CouponCountListener;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationBackListenerFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory.NavigationItemType;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultClickDelegate;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;
import com.tencent.ibg.uilibrary.pulllistview.PullToRefreshBase;

public class BrowseHistoryListActivity extends BasePullListActivity implements AccountStateListener,
    VisibilityListener, SearchTipsRefreshListener,
    CouponCountListener, NoResultClickDelegate {

    /**
     * Created with the activity and used to register and unregister the observer on each resume
     * and pause.
     */
    private BrowseHistoryObserverRegistrar observerRegistry = new BrowseHistoryObserverRegistrar(this);
    /**
     * Replaced on every onResume, so each onPause unregisters the instance from the latest resume.
     */
    private BrowseHistorySuccessObserver contentObserver;
    /**
     * Within this class it is only written by resetSuccessDialogShown, which sets it to false.
     */
    boolean successDialogShown = false;
    protected NavigationBar navigationBar;
    protected NoResultView noResultView;
    protected Context activityContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added here and removed in onDestroy, so login state changes reload the list for the
        // activity's whole lifetime.
        LogicManagerProvider.getAccountLogicManager().addAccountStateListener(this);
        activityContext = this;
        initNavigation();

        // BOTH lets the list be pulled from the top and from the bottom.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        noResultView = (NoResultView) findViewById(R.id.noresult);
        noResultView.setClickDelegate(this);
    }

    @Override
    public void initParams() {
        //no params need to init
    }

    @Override
    public BaseListAdapter createAdapter() {
        // The adapter is built once and reused. Every call still reloads it, whether it is new or
        // reused.
        if (adapter == null) {
            adapter = new BrowseHistoryAdapter(this);
            ((BrowseHistoryAdapter) adapter).setListener((CouponCountListener) this);
        }
        adapter.reload();
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_browse_history;
    }

    @Override
    public void onCountLoaded(int count, boolean searched) {
        // With zero items, searched true shows the text message and false shows the request-fail
        // layout. In both cases the clear item is gray and disabled.
        if (count == 0) {
            noResultView.setVisibility(View.VISIBLE);
            // no result
            if (searched) {
                noResultView.applyResultType("TEXT");
                noResultView.setTitle(LocaleUtils.getString(R.string.no_twenty_one_days_watch));
            } else {
                // net fail
                noResultView.applyResultType("REQUEST_FAIL");
            }
            navigationBar.setRightView(NavigationItemFactory
                .createView(this, NavigationItemType.TEXT_CLEAR_GRAY));
            navigationBar.setRightEnabled(false);
        } else {
            noResultView.setVisibility(View.GONE);
            navigationBar.setRightView(NavigationItemFactory
                .createView(this, NavigationItemType.TEXT_CLEAR_WHITE));
            navigationBar.setRightEnabled(true);
        }
        // The click listener is attached in both branches, including the empty case where the
        // right item is disabled.
        navigationBar.setRightClickListener(new BrowseHistoryClickListener(this));
    }

    /**
     * init NavigationBar
     */
    protected void initNavigation() {
        navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
        navigationBar.getTitleView().setTextColor(Color.WHITE);
        navigationBar.setTitle(LocaleUtils.getString(R.string.browse_path));
        navigationBar.setLeftView(NavigationItemFactory.createView(this,
            NavigationItemType.IC_BACK_WHITE));
        navigationBar.setLeftClickListener(NavigationBackListenerFactory.createBackListener(this));
    }

    @Override
    public void onLoggedIn() {
        if (adapter != null) {
            adapter.reload();
        }
    }

    @Override
    public void onLoggedOut() {
        if (adapter != null) {
            adapter.reload();
        }
    }

    @Override
    protected void onDestroy() {
        LogicManagerProvider.getAccountLogicManager().removeAccountStateListener(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume builds a fresh observer with a handler on this thread and registers it for
        // ContactsContract.Data.CONTENT_URI through the registrar.
        contentObserver = new BrowseHistorySuccessObserver(this, new Handler());
        observerRegistry.registerObserver(ContactsContract.Data.CONTENT_URI, contentObserver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (contentObserver != null && observerRegistry != null) {
            observerRegistry.unregisterObserver(contentObserver);
        }
    }

    @Override
    public void resetSuccessDialogShown() {
        // This only clears the success dialog flag. It does not reload.
        successDialogShown = false;
    }

    @Override
    public void onHistoryCleared() {
        if (adapter != null) {
            adapter.reload();
        }
        dismissDialog();
    }

    @Override
    public void onClearFailed() {
        // Only a failure dialog is shown; the list is left as it was.
        showFailDialog(LocaleUtils.getString(R.string.chat_failure));
    }

    @Override
    public void onActionClick() {
        if (adapter != null) {
            adapter.reload();
        }
    }
}
