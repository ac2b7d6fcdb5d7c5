/*
 * Shows a user's saved restaurants and saved articles in one pull list with two radio tabs. The
 * starting counts and the first tab come from intent extras. Each tab switch builds a fresh
 * adapter, RestaurantCollectAdapter or UserPageListAdapter, sets it on the list and starts a
 * refresh. Adapters report back through onDataLoaded, which updates that tab's count label and the
 * no-result view. Blog and detail listeners are registered with the user logic manager in onCreate
 * and removed in onDestroy, and a content observer is registered in onResume and removed in
 * onPause.
 */
package com.tencent.ibg.ipick.ui.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.blog.callback.RefreshListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.RestaurantDetailCallback;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantDetail;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.activity.base.BasePullListActivity;
import com.tencent.ibg.ipick.ui.activity.search.SearchTipsRefreshListener;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory.NavigationItemType;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultClickDelegate;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

public class UserCollectListActivity extends BasePullListActivity implements 
                    RadioGroup.OnCheckedChangeListener, RefreshListener, RestaurantDetailCallback, 
                    SearchTipsRefreshListener,DataLoadListener,NoResultClickDelegate{
    
    protected String userId;          
    protected RadioButton restRadioButton; 
    protected RadioButton reviewRadioButton; 
    protected RadioGroup radioGroup;
    protected NavigationBar navigationBar;
    protected NoResultView noResultView;
    private CollectObserver contentObserver;    
    /**
     * Counts shown in the tab labels until data loads; initParams overwrites them from the intent.
     */
    protected int restNum = 0;
    protected int reviewNum = 0;
    /**
     * 0 selects the restaurant tab, and any other value selects the article tab.
     */
    protected int selectedType = 0;
    /**
     * Flag cleared by resetSuccessDialogShown.
     */
    boolean successDialogShown = false;

    private ObserverRegistrar dataObserver = new ObserverRegistrar(this);
        
    protected View.OnClickListener backClickListener = new CollectListBackListener(this);    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogicManagerProvider.getUserLogicManager().registerBlogListener(this);
        LogicManagerProvider.getUserLogicManager().registerDetailCallback(this);
        // Both logic manager registrations are made before the views are built, and onDestroy
        // removes both.
        initViews();        
    }
    
    protected void initViews(){
        initNavigationBar();
        noResultView=(NoResultView) findViewById(R.id.na_ac_user_collect_list_no_reult_view);
        noResultView.setClickDelegate(this);   
        initRadioButtons();
    }

    protected void initRadioButtons(){
        radioGroup = (RadioGroup) this.findViewById(R.id.ac_user_collect_list_radio_group);
        restRadioButton = (RadioButton) this.findViewById(R.id.ac_user_collect_list_restaurant_tab);
        reviewRadioButton = (RadioButton) this.findViewById(R.id.ac_user_collect_list_articles_tab);
        radioGroup.setOnCheckedChangeListener(this);
        // Labels read as the tab name followed by the count in parentheses, for example a count of
        // 3 gives "Name(3)".
        restRadioButton.setText(String.format("%s(%d)",LocaleUtils.getString(R.string.user_collect_list_restaurant),restNum));
        reviewRadioButton.setText(String.format("%s(%d)",LocaleUtils.getString(R.string.user_collect_list_articles),reviewNum));
        // performClick checks the chosen tab. Because the change listener is already set, this
        // fires onCheckedChanged, which builds that tab's adapter and starts a refresh.
        if (selectedType == 0){
            restRadioButton.performClick();
        }else{
            reviewRadioButton.performClick();
        }
    }
    
    @Override
    public void initParams() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras default to 0, which means zero counts and the restaurant tab.
            userId = intent.getStringExtra("KEY_USER_ID");
            restNum = intent.getIntExtra("KEY_BOOKMARK_REST_NUM", 0);
            reviewNum = intent.getIntExtra("KEY_BOOKMARK_REVIEW_NUM", 0);
            selectedType = intent.getIntExtra("KEY_BOOKMARK_SELECTED_NUM", 0);
        }
    }
    
    @Override
    public BaseListAdapter createAdapter() {
        // The adapter is built here only when none exists yet; later tab switches replace it in
        // onCheckedChanged. Either way, every call to createAdapter requests a reload.
        if(adapter == null) {
            if (selectedType == 0){
                adapter = new RestaurantCollectAdapter(this, userId);
                ((RestaurantCollectAdapter) adapter).setCallback(this);
            }else{ 
                adapter = new UserPageListAdapter(this, userId);
                ((UserPageListAdapter) adapter).setDataLoadListener(this);
            }
        }
        adapter.reload();         
        return adapter;
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the screen reloads the current tab's adapter, so changes made elsewhere
        // appear.
        if(adapter != null) {
            adapter.reload();
        }
        
        // A new observer is created on each resume, and onPause unregisters that latest one, so
        // registrations stay paired.
        contentObserver = new CollectObserver(UserCollectListActivity.this,new Handler());
        dataObserver.registerObserver(ContactsContract.Data.CONTENT_URI 
                , contentObserver);
        
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        if (contentObserver != null && dataObserver != null){
            dataObserver.unregisterObserver(contentObserver);
        }        
    }
    @Override
    public int getLayoutId() {
        return R.layout.ac_user_collect_list;
    }

    protected void initNavigationBar(){
        navigationBar = (NavigationBar)findViewById(R.id.ac_user_collect_navigation_bar);
        navigationBar.getTitleView().setTextColor(Color.WHITE);
        navigationBar.setLeftView(NavigationItemFactory.createView(this, NavigationItemType.IC_BACK_WHITE));
        navigationBar.setLeftClickListener(backClickListener);
        navigationBar.setTitle(LocaleUtils.getString(R.string.user_collect_list_title));
    }
 
    @Override
    public void onDataLoaded(int count, boolean state, Object data) {

        noResultView.setVisibility(count == 0 ? View.VISIBLE : View.GONE );
        // The count label and empty-state type change only when the reporting adapter matches the
        // checked tab. For example, with the restaurant tab checked and a UserPageListAdapter
        // reporting, neither branch runs, though the visibility line above has already been
        // applied.
        if (radioGroup.getCheckedRadioButtonId() == R.id.ac_user_collect_list_restaurant_tab && data instanceof RestaurantCollectAdapter){
            restRadioButton.setText(String.format("%s(%d)",LocaleUtils.getString(R.string.user_collect_list_restaurant),count));
            if (state){
                noResultView.applyResultType("COLLECTREST");
            }
        }else if (radioGroup.getCheckedRadioButtonId() == R.id.ac_user_collect_list_articles_tab && data instanceof UserPageListAdapter){
            reviewRadioButton.setText(String.format("%s(%d)",LocaleUtils.getString(R.string.user_collect_list_articles),count));
            if (state){
                noResultView.applyResultType("ARTICLE");
            }
        }
        // Only a failed load reaches this, and in that case the tab branches above have set no
        // result type of their own.
        if (!state){
            noResultView.applyResultType("REQUEST_FAIL");
        }
    
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The empty view stays hidden until the new adapter reports; each switch drops the old
        // adapter together with its loaded rows.
        noResultView.setVisibility(View.GONE);
        if(group.getCheckedRadioButtonId() == R.id.ac_user_collect_list_restaurant_tab){
            adapter = new RestaurantCollectAdapter(this, userId);
            listView.setAdapter(adapter);
            adapter.setListener(this);
            ((RestaurantCollectAdapter) adapter).setCallback(this);
        }else if (group.getCheckedRadioButtonId() == R.id.ac_user_collect_list_articles_tab){
            adapter = new UserPageListAdapter(this, userId);
            listView.setAdapter(adapter);
            adapter.setListener(this);
            ((UserPageListAdapter) adapter).setDataLoadListener(this);

        }
        // Puts the list into its refreshing state for the adapter just set.
        listView.setRefreshing(true);
    }
    
    @Override
    protected void onDestroy() {
        // Both registrations are removed before super.onDestroy, so the logic manager stops
        // calling this activity once it is torn down.
        LogicManagerProvider.getUserLogicManager().unregisterBlogListener(this);
        LogicManagerProvider.getUserLogicManager().unregisterDetailCallback(this);
        super.onDestroy();
    }

    @Override
    public void onActionClick() {
        // The no-result view's action retries a load for the current tab's adapter.
        if (adapter != null){
            adapter.reload();    
        }
    }

    // Rebuilds the article list; it is reloaded at once only when asked to.
    @Override
    public void onRefresh(boolean transparent) {
            // Article refreshes are ignored while the restaurant tab is shown.
            if (radioGroup.getCheckedRadioButtonId() == R.id.ac_user_collect_list_restaurant_tab) return;

            adapter = new UserPageListAdapter(this, userId);
            listView.setAdapter(adapter);            
            adapter.setListener(this);
            ((UserPageListAdapter) adapter).setDataLoadListener(this);
            // With transparent false, the rows come only from the articles the logic manager
            // already held when the adapter was constructed.
            if (transparent){
                adapter.reload();
            }

    }

    @Override
    public void resetSuccessDialogShown() {
        // This only clears the success dialog flag and does not reload.
        successDialogShown = false; 
    }

    @Override
    public void onDetailLoaded(RestaurantDetail detail) {
        // Detail events are ignored while the article tab is shown.
        if (radioGroup.getCheckedRadioButtonId() == R.id.ac_user_collect_list_articles_tab) return;
        // On the restaurant tab, a restaurant detail change rebuilds the restaurant adapter and reloads it at once.
        adapter = new RestaurantCollectAdapter(this, userId);
        listView.setAdapter(adapter);
        adapter.setListener(this);
        ((RestaurantCollectAdapter) adapter).setCallback(this);
        adapter.reload();
    }
    
}
