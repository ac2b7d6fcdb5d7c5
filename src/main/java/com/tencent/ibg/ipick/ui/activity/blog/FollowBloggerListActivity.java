/*
 * Pull-to-refresh list built on BloggerArticleListAdapter, with a title that shows the number of
 * followed bloggers. initParams takes a starting count from the current user's menu entry of type
 * "follow", and initNavigationBar builds the title from whatever followCount holds when initViews
 * runs. The adapter then reports the real count through onCountLoaded, which updates the title and
 * the no-result view. The activity registers with the blog logic manager in onCreate and
 * unregisters in onDestroy; a successful result through onResult reloads the list.
 */
package com.tencent.ibg.ipick.ui.activity.blog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.blog.callback.FlagCallback;
import com.tencent.ibg.ipick.logic.user.database.module.UserDetail;
import com.tencent.ibg.ipick.logic.user.database.module.UserMenuItem;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.activity.base.BasePullListActivity;
import com.tencent.ibg.ipick.ui.activity.user.CouponCountListener;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationBackListenerFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory.NavigationItemType;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultClickDelegate;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

public class FollowBloggerListActivity extends BasePullListActivity implements FlagCallback, CouponCountListener, NoResultClickDelegate {

    protected NavigationBar navigationBar;
    protected NoResultView noResultView;
    /**
     * Zero means the title is shown without a count.
     */
    protected int followCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        LogicManagerProvider.getBlogLogicManager().addListener(this);
    }

    @Override
    public void initParams() {
        String userId = LogicManagerProvider.getAccountLogicManager().getUserId();
        UserDetail detail = LogicManagerProvider.getUserLogicManager().getUserDetail(userId);
        if (detail != null && detail.getmUserMenuList() != null) {
            // Every menu entry is checked, so if several are typed "follow" the last one's sum is
            // kept; with none, followCount stays 0.
            for (int i = 0; i < detail.getmUserMenuList().size(); i++) {
                if (detail.getmUserMenuList().get(i) != null
                        && "follow".equals(((UserMenuItem) detail.getmUserMenuList().get(i)).getmTypeName())) {
                    followCount = ((UserMenuItem) detail.getmUserMenuList().get(i)).getmSum();
                }
            }
        }
    }

    protected void initViews() {
        noResultView = (NoResultView) findViewById(R.id.no_result_view);
        noResultView.setClickDelegate(this);
        initNavigationBar();
    }

    protected void initNavigationBar() {
        navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
        navigationBar.getTitleView().setTextColor(Color.WHITE);
        // For example, a count of 5 gives the tip text followed by "(5)", while 0 gives the bare
        // tip text.
        navigationBar.setTitle(followCount > 0 ? String.format("%s(%d)", LocaleUtils.getString(R.string.follow_bloggers_tip), followCount) : LocaleUtils.getString(R.string.follow_bloggers_tip));
        navigationBar.setLeftView(NavigationItemFactory.createView(this, NavigationItemType.IC_BACK_WHITE));
        navigationBar.setLeftClickListener(NavigationBackListenerFactory.createBackListener(this));
    }

    @Override
    public BaseListAdapter createAdapter() {
        // The adapter is built once and registered for count reports. Every call reloads it.
        if (adapter == null) {
            adapter = new BloggerArticleListAdapter(this);
            ((BloggerArticleListAdapter) adapter).setListener((CouponCountListener) this);
        }
        adapter.reload();
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.follow_blogger_list;
    }

    @Override
    public void onCountLoaded(int count, boolean success) {
        // A positive count hides the no-result view and puts the count in the title. Zero shows
        // the no-result view, either as an empty list with the no-follow title or as a failed
        // request, and resets the title to have no count.
        if (count > 0) {
            noResultView.setVisibility(View.GONE);
            navigationBar.setTitle(String.format("%s(%d)", LocaleUtils.getString(R.string.follow_bloggers_tip), count));
        } else {
            noResultView.setVisibility(View.VISIBLE);
            if (success) {
                noResultView.applyResultType("DEFAULT");
                noResultView.setTitle(LocaleUtils.getString(R.string.no_follow));
            } else {
                noResultView.applyResultType("REQUEST_FAIL");
            }
            navigationBar.setTitle(LocaleUtils.getString(R.string.follow_bloggers_tip));
        }
    }

    @Override
    public void onActionClick() {
        if (adapter != null) {
            adapter.reload();
        }
    }

    @Override
    public void onResult(boolean success) {
        // Only a successful result reloads the list; a failure changes nothing.
        if (success) {
            if (adapter != null) {
                adapter.reload();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no later callback reaches this activity.
        LogicManagerProvider.getBlogLogicManager().removeListener(this);
        super.onDestroy();
    }
}
