/*
 * Shows the user-message list, whose only count-driven UI is the empty-state view. The adapter is
 * created once but reloaded each time createAdapter is called. The activity listens for
 * message-list changes from onCreate until onDestroy and reacts to every change without filtering
 * by type: network changes trigger a reload and other changes reread the cache. The empty-state
 * view's action button also triggers a reload.
 */
package com.tencent.ibg.ipick.ui.activity.message;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.message.logic.MessageListChangeListener;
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

public class UserMessageListActivity extends BasePullListActivity implements View.OnClickListener, MessageListChangeListener,CouponCountListener,NoResultClickDelegate 
{
    protected NoResultView noResultView;
    protected NavigationBar navigationBar;      
    
    /*================================Override Method==============================================*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before registering for change callbacks, so a callback cannot reach a
        // missing empty-state view.
        initViews();
        LogicManagerProvider.getMessageLogicManager().addMessageListChangeListener(this);
    }
    
    @Override
    public void initParams() {

    }

    protected void initViews() {
        noResultView  = (NoResultView) findViewById(R.id.no_result_view);
        noResultView.setClickDelegate(this);
        initNavigationBar();
    }

    protected void initNavigationBar() {
        navigationBar = (NavigationBar) findViewById(R.id.nav_bar);
        navigationBar.getTitleView().setTextColor(Color.WHITE);
        navigationBar.setTitle(LocaleUtils.getString(R.string.message_tab_user_msg));
        
        navigationBar.setLeftView(NavigationItemFactory.createView(this, NavigationItemType.IC_BACK_WHITE));
        navigationBar.setLeftClickListener(NavigationBackListenerFactory.createBackListener(this));
    }

    @Override
    public BaseListAdapter createAdapter() {
        // Only adapter creation is guarded; the reload below runs on every createAdapter call.
        if(adapter == null) {
            adapter = new UserMessageAdapter(this);
            ((UserMessageAdapter)adapter).setCallback(this);
        }
        adapter.reload();
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_message_list;
    }

    @Override
    public void onCountLoaded(int count , boolean flag) {
        // There is no read-all button on this screen, so counts affect only the empty-state view.
        updateNoResultView(count, flag);
    }
    
    private void updateNoResultView(int size , boolean flag) 
    {
        // With size 0 or less the view shows "DEFAULT" after a success and "REQUEST_FAIL" after a
        // failure; a positive size hides it.
        if (size <= 0) {
            noResultView.setVisibility(View.VISIBLE);
            if (flag) {
                noResultView.applyResultType("DEFAULT");
            } else {
                noResultView.applyResultType("REQUEST_FAIL");
            }
        } else {
            noResultView.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onMessageListChanged(boolean isFromNetwork, String type) {
        // Any change type triggers a refresh here, unlike the system list, which reacts only to
        // "systemmsg".
        if (adapter != null) {
            if (isFromNetwork) {
                adapter.reload();
            } else {
                ((UserMessageAdapter)adapter).reloadFromCache();
            }
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        LogicManagerProvider.getMessageLogicManager().removeMessageListChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /*================================interface Method==============================================*/
    @Override
    public void onActionClick() {
        // Retry from the empty-state view's action, which sends a new network request.
        if (adapter != null) {
            adapter.reload();
        }
        
    }
    
    
}
