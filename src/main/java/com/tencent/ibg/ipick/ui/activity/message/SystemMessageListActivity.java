/*
 * Shows the system-message list and keeps its navigation bar and empty-state view in step with the
 * counts the adapter reports. The activity listens for message-list changes from onCreate until
 * onDestroy, and only changes of type "systemmsg" make it reload from the network or reread the
 * cache. The right-hand read-all button appears only for a logged-in user with at least one
 * message, and it is enabled only when the adapter's total is positive. Tapping it asks the
 * adapter to mark messages read, and the empty-state view's action button triggers a reload.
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

public class SystemMessageListActivity extends BasePullListActivity implements View.OnClickListener, MessageListChangeListener, CouponCountListener,NoResultClickDelegate {
    protected NoResultView noResultView;    
    protected NavigationBar navigationBar;    

    /*================================Override Method==============================================*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so change callbacks reach this activity only
        // while it is alive.
        LogicManagerProvider.getMessageLogicManager().addMessageListChangeListener(this);
        initViews();
    }
    
    @Override
    public void initParams() {

    }

    @Override
    public BaseListAdapter createAdapter() {
        // The adapter is built and loaded once; setCallback comes before reload so the load result
        // reaches onCountLoaded.
        if(adapter == null) {
            adapter = new SystemMessageAdapter(this);
            ((SystemMessageAdapter)adapter).setCallback(this);
            adapter.reload();
        }
        return adapter;
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    protected void initViews() 
    {
        // onCountLoaded and updateNoResultView dereference these views, so they have to be
        // assigned before any count report arrives.
        noResultView  = (NoResultView) findViewById(R.id.no_result_view);
        noResultView.setClickDelegate(this);
        initNavigationBar();
    }
    
    protected void initNavigationBar() 
    {
        navigationBar = (NavigationBar) findViewById(R.id.nav_bar);
        navigationBar.getTitleView().setTextColor(Color.WHITE);
        navigationBar.setTitle(LocaleUtils.getString(R.string.system_msg));
        
        navigationBar.setLeftView(NavigationItemFactory.createView(this, NavigationItemType.IC_BACK_WHITE));
        navigationBar.setLeftClickListener(NavigationBackListenerFactory.createBackListener(this));
    }

    @Override
    protected void onDestroy() {
        LogicManagerProvider.getMessageLogicManager().removeMessageListChangeListener(this);
        super.onDestroy();
    }
    
    @Override
    public void onCountLoaded(int count , boolean flag) {
        
        // Guests never see the right button, whatever the count; e.g. count 3 while logged out
        // hides it.
        if (count > 0 && LogicManagerProvider.getAccountLogicManager().isLoggedIn()) {
            navigationBar.getRightLayout().setVisibility(View.VISIBLE);
            navigationBar.setRightClickListener(this);
            SystemMessageAdapter systemMessageAdapter= (SystemMessageAdapter)adapter;
            
            // Visible but disabled when total is 0 or less: with count 5 and total 0 the disabled
            // read-all view is shown and clicks are turned off.
            if(systemMessageAdapter.getTotal()<=0){
                navigationBar.setRightView(NavigationItemFactory.createView(this, NavigationItemType.TEXT_READ_ALL_DISABLE));
                navigationBar.setRightEnabled(false);
                }else{
                navigationBar.setRightView(NavigationItemFactory.createView(this, NavigationItemType.TEXT_READ_ALL_ENABLE));
                navigationBar.setRightEnabled(true);
                } 
        }else {
            navigationBar.getRightLayout().setVisibility(View.GONE);
        }
        // The empty-state view is updated in both branches, using the same count and flag.
        updateNoResultView(count,flag);
    }
    
    private void updateNoResultView(int size,boolean flag) 
    {
        // Empty lists show the view: flag true selects "DEFAULT", false (from a failed request)
        // selects "REQUEST_FAIL"; any positive size hides it.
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
    public void onClick(View v) {
        switch (v.getId()) {
        // Only the navigation bar's right click area is handled; it is the read-all button set up
        // in onCountLoaded.
        case R.id.uilib_navigationbar_rightbtn_clickarea_layout:
            markAllAsRead();
            break;
        }
    }
    
    protected void markAllAsRead() 
    {
        if (adapter != null) {
            ((SystemMessageAdapter)adapter).markFirstAsRead();
        }
    }

    @Override
    public void onMessageListChanged(boolean isFromNetwork, String type) {
        // Network changes trigger a fresh request; other changes only reread the cache without a
        // request.
        if (adapter != null && "systemmsg".equals(type)) {
            if (isFromNetwork) {
                adapter.reload();
            } else {
                ((SystemMessageAdapter)adapter).reloadFromCache();
            }
        }
    }
    
    
    @Override
    public void onActionClick() {
        // Retry from the empty-state view's action, which fires a new network request.
        if (adapter != null) {
            adapter.reload();
        }
        
    }
}
