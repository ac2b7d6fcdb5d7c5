/*
 * Shows the logged-in user's feeds list under a navigation bar whose right button is handled by a
 * FeedsEntryClickListener, with an empty tip driven by the feed count. The fragment listens to
 * account, message and feeds-page events from onCreate to onDestroy and answers them by reloading
 * the adapter or refilling it from cache. The needsRefresh flag makes the first visible moment
 * while logged in set the list refreshing once, and logging out sets the flag again.
 */
package com.tencent.ibg.ipick.ui.activity.entry;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.account.manager.AccountStateListener;
import com.tencent.ibg.ipick.logic.feeds.callback.FeedsPageStateListener;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.message.logic.NewMessageListener;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.activity.feeds.BaseFeedsLazyLoadFragment;
import com.tencent.ibg.ipick.ui.activity.feeds.FeedsCountListener;
import com.tencent.ibg.ipick.ui.activity.feeds.FeedsReloadable;
import com.tencent.ibg.ipick.ui.view.feeds.tab.Refreshable;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory.NavigationItemType;
import com.tencent.ibg.ipick.ui.view.user.RoundImageView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

public class FeedsEntryLazyFragment extends BaseFeedsLazyLoadFragment implements AccountStateListener,
        FeedsPageStateListener, NewMessageListener,
        FeedsCountListener, Refreshable {
    protected View rootView;
    protected TextView emptyTipView;
    protected UserInfo userInfo;
    protected String userId;
    protected RoundImageView avatarView;
    protected NavigationBar navigationBar;
    protected Boolean enabled = false;
    /**
     * True until a visible, logged-in moment sets the list refreshing; logout sets it back to
     * true.
     */
    private boolean needsRefresh = true;

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public static FeedsEntryLazyFragment newInstance(final Bundle bundle) {
        FeedsEntryLazyFragment fragment = new FeedsEntryLazyFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogicManagerProvider.getAccountLogicManager().addAccountStateListener(this);
        LogicManagerProvider.getMessageLogicManager().addNewMessageListener(this);
        LogicManagerProvider.getFeedsLogicManager().addPageStateListener(this);
    }

    @Override
    public void onDestroy() {
        LogicManagerProvider.getAccountLogicManager().removeAccountStateListener(this);
        LogicManagerProvider.getMessageLogicManager().removeNewMessageListener(this);
        LogicManagerProvider.getFeedsLogicManager().removePageStateListener(this);
        super.onDestroy();
    }

    @Override
    public void initParams() {

    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        this.rootView = rootView;
        emptyTipView = (TextView) this.rootView.findViewById(R.id.noresult_message_view);
        initNavigationBar(this.rootView);
    }

    /**
     * Looks up the account's user id and its profile, and loads the avatar, with the default
     * avatar drawable, only when both the profile and avatarView are non-null.
     */
    protected void loadCurrentUser() {
        userId = LogicManagerProvider.getAccountLogicManager().getUserId();
        userInfo = LogicManagerProvider.getUserLogicManager().getUserInfo(userId);
        if (userInfo != null && avatarView != null) {
            avatarView.loadImage(userInfo.getmIconurl(), LocaleUtils.getDrawable(R.drawable.img_avatar_default));
        }
    }

    protected void initNavigationBar(View rootView) {
        navigationBar = (NavigationBar) rootView.findViewById(R.id.navigation_bar);
        navigationBar.setRightView(NavigationItemFactory.createView(getActivity(), NavigationItemType.IC_NEW_FEEDS));
        navigationBar.setRightClickListener(newFeedsClickListener);
        navigationBar.setTitle(LocaleUtils.getString(R.string.home_tab_feeds_title));
        navigationBar.getTitleView().setTextColor(Color.WHITE);
    }

    /**
     * Each call builds a new adapter with this fragment passed in and stores it in the adapter
     * field.
     */
    @Override
    public BaseListAdapter createAdapter() {
        adapter = new FeedsEntryAdapter(getActivity(), this);
        return adapter;
    }

    @Override
    public int getListLayoutId() {
        return R.layout.fragment_feeds_entry_list;
    }

    /**
     * Nothing loads here; refreshes come from visibility, login and the manager callbacks below.
     */
    @Override
    protected void initData() {
    }

    /**
     * Built with this fragment when the instance is created, then attached to the bar's right
     * button in initNavigationBar.
     */
    private View.OnClickListener newFeedsClickListener = new FeedsEntryClickListener(this);

    @Override
    public void setUserVisibleHint(boolean isUserVisible) {
        super.setUserVisibleHint(isUserVisible);
        // Refreshes only while logged in and only if listView already exists; otherwise the flag
        // stays true and the next visibility change tries again.
        if (needsRefresh && LogicManagerProvider.getAccountLogicManager().isLoggedIn()) {
            if (listView != null) {
                listView.setRefreshing(true);
                needsRefresh = false;
            }
        }
    }

    /**
     * Acts only after the first visible refresh has cleared needsRefresh, and only while logged
     * in, so it never stands in for that first refresh.
     */
    public void refreshIfNeeded() {
        if (!needsRefresh && LogicManagerProvider.getAccountLogicManager().isLoggedIn()) {
            if (adapter != null) {
                listView.setRefreshing(true);
            }
        }
    }

    @Override
    public void onCountChanged(final int count) {
        // A positive count hides the tip; zero or less shows it with the empty-feeds text.
        if (count > 0) {
            emptyTipView.setVisibility(View.GONE);
        } else {
            emptyTipView.setVisibility(View.VISIBLE);
            emptyTipView.setText(LocaleUtils.getString(R.string.feeds_empty_tip));
        }
    }

    @Override
    public void refresh() {
        adapter.reload();
    }

    @Override
    public void onLoggedIn() {
        // The profile is reloaded first, then the list is set refreshing if the adapter exists.
        loadCurrentUser();
        if (adapter != null) {
            listView.setRefreshing(true);
        }
    }

    @Override
    public void onLoggedOut() {
        // Marks a refresh as due for the next logged-in visible moment and redraws the list from
        // the adapter's cache.
        needsRefresh = true;
        if (adapter != null) {
            ((FeedsEntryAdapter) adapter).reloadFromCache();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNewMessage(String msgType) {
        // Only a "feedsmsg" message with an adapter and a logged-in account makes the adapter
        // register its feeds listener; any other type is ignored.
        if ("feedsmsg".equals(msgType) && adapter != null && LogicManagerProvider.getAccountLogicManager().isLoggedIn()) {
            ((FeedsEntryAdapter) adapter).registerFeedsListener();
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // The start of loading reloads the adapter; the end of loading refills it from cache when
        // it supports that, then redraws.
        if (adapter != null) {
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

    /**
     * The page info is not read; any page change refills from cache when the adapter supports it
     * and redraws.
     */
    @Override
    public void onPageChanged(BaseFeedsInfo baseFeedsInfo) {
        if (listView != null) {
            if (adapter instanceof FeedsReloadable) {
                ((FeedsReloadable) adapter).reloadFromCache();
            }
            adapter.notifyDataSetChanged();
        }
    }
}
