/*
 * Shows a recommendation list in an expandable list, for a list id and title passed as intent
 * extras. onCreate reads the extras first, because the navigation bar needs the title and the
 * adapter needs the list id. The adapter loads data for that id and reports back through the
 * EntryCallback methods. showContent expands every group again once content arrives. Group clicks
 * go to SubPageGroupClickListener, which is reinstalled on each expand pass.
 */
package com.tencent.ibg.ipick.ui.activity.entry;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationBackListenerFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

public class RecommendSubPageActivity extends BaseAppActivity implements EntryCallback {

    protected ExpandableListView expandableList;
    protected RecommendSubPageAdapter adapter;

    protected String listId;
    protected String naviTitle;
    protected NavigationBar navigationBar;


    //加载传过来的参数
    public void loadIntentExtras(){
        // With no intent both fields stay null, and the title then falls back to the default
        // recommendation string.
        Intent it = getIntent();
        if(null != it){
            naviTitle = it.getStringExtra("KEY_NAVI_TITLE");
            listId = it.getStringExtra("KEY_RECOMMEND_SUB_PAGE_LISTID");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_page);
        loadIntentExtras();
        initNavigationBar();
        initList();
    }


    private void initList() {
        expandableList = (ExpandableListView) findViewById(R.id.subPageList);
        adapter = new RecommendSubPageAdapter(this, this);
        expandableList.setAdapter(adapter);
        adapter.loadData(listId);

        // Groups present at this point are expanded now; groups that arrive later are expanded
        // when showContent runs.
        expandAllGroups();
    }

    private void initNavigationBar(){
        navigationBar = (NavigationBar) findViewById(R.id.titleBar);
        // 0xffffffff is opaque white, matching the white back icon set below.
        navigationBar.getTitleView().setTextColor(0xffffffff);
        navigationBar.setTitle(StringUtil.isEmpty(naviTitle) ? LocaleUtils.getString(R.string.recommendation) : naviTitle);
        navigationBar.setLeftView(NavigationItemFactory.createView(this, NavigationItemFactory.NavigationItemType.IC_BACK_WHITE));
        navigationBar.setLeftClickListener(NavigationBackListenerFactory.createBackListener(this));
    }


    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showContent() {
        expandAllGroups();
    }

    @Override
    public void onDataRefreshed() {
        showFailDialog(LocaleUtils.getString(R.string.refresh_list_fail_tip));
    }


    /**
     * The loop bound is read on each pass, so it covers every group the adapter holds at call
     * time; with a null adapter, neither the groups nor the click listener are touched.
     */
    protected void expandAllGroups() {
        if (adapter != null) {
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                expandableList.expandGroup(i);
            }

            expandableList.setOnGroupClickListener(new SubPageGroupClickListener(this));
        }
    }

}
