/*
 * Shows a user's coupons in a pull list, with the coupon count in the navigation bar title. The
 * user id comes from the intent. createAdapter builds a CouponListAdapter once, makes this
 * activity its count listener and starts the first load. Results come back through onCountLoaded,
 * which sets the title and chooses the empty or failure view, and the no-result view's action
 * reloads the list.
 */
package com.tencent.ibg.ipick.ui.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.activity.base.BasePullListActivity;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory.NavigationItemType;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultClickDelegate;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

public class UserCouponListActivity extends BasePullListActivity implements CouponCountListener,
                                                                                NoResultClickDelegate{
    protected NoResultView noResultView;
    protected String userId;
    protected NavigationBar navigationBar;
    
    protected View.OnClickListener backClickListener = new CouponListBackListener(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNavigationBar();
        noResultView=(NoResultView) findViewById(R.id.na_ac_user_collect_list_no_reult_view);
        // Setting the click delegate routes the no-result view's action to onActionClick.
        noResultView.setClickDelegate(this);
    }

    @Override
    public void initParams() {
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("KEY_USER_ID");
        }
    }
    
    @Override
    public BaseListAdapter createAdapter() {
        // Unlike the collect list screen, reload runs only when the adapter is first built, so
        // later calls return it unchanged.
        if(adapter == null) {
            adapter = new CouponListAdapter(this, userId);
            ((CouponListAdapter) adapter).setListener((CouponCountListener) this);
            adapter.reload(); 
        }
               
        return adapter;
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.ac_user_coupon_list;
    }
    
    protected void initNavigationBar(){
        navigationBar = (NavigationBar)findViewById(R.id.ac_user_collect_navigation_bar);
        navigationBar.getTitleView().setTextColor(Color.WHITE);
        navigationBar.setLeftView(NavigationItemFactory.createView(this, NavigationItemType.IC_BACK_WHITE));
        navigationBar.setLeftClickListener(backClickListener);
        navigationBar.setTitle(LocaleUtils.getString(R.string.user_coupon_title));
    }


    @Override
    public void onCountLoaded(int count, boolean state) {
        String title = null;
        // A positive count goes into the title, for example 3 coupons give "Title(3)", and the
        // empty view is hidden. A count of zero or below shows the plain title and the empty view.
        if (count > 0){
            title = String.format("%s(%d)",LocaleUtils.getString(R.string.user_coupon_title),count);
            noResultView.setVisibility(View.GONE);
            navigationBar.setTitle(title);
        }else{
            navigationBar.setTitle(LocaleUtils.getString(R.string.user_coupon_title));
            noResultView.setVisibility(View.VISIBLE);
            // state picks the empty message: true means the load worked and there are no coupons,
            // and false means the request failed.
            if (state){
                noResultView.applyResultType("COUPON");
            }else{
                noResultView.applyResultType("REQUEST_FAIL");
            }
        }
                   
    }

    @Override
    public void onActionClick() {
        // A null adapter means the list has not been built yet, so there is nothing to retry.
        if (adapter != null){
            adapter.reload();    
        }
    }
}
