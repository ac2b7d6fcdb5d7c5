/*
 * Single-choice picker for a range filter, shown on a pull-list screen with pulling turned off.
 * initParams reads the available filters and the current selection from the intent. It wraps that
 * selection in a list so the shared ModuleListAdapter, built with 1 as its last argument, can mark
 * it. Tapping a row toggles it in the adapter and records it. The back and done buttons both
 * finish with RESULT_OK and the last tapped filter, or the incoming one if no row was tapped.
 */
package com.tencent.ibg.ipick.ui.activity.search.advance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchRangeFilter;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.activity.base.BasePullListActivity;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;
import com.tencent.ibg.uilibrary.pulllistview.PullToRefreshBase;

import java.util.ArrayList;

/**
 * 距离模块的筛选界面
 * Activity required params: KEY_SEARCH_FILTER
 */
public class AdvanceRangeFilterActivity extends BasePullListActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ArrayList<SearchRangeFilter> filters;
    private ArrayList<SearchRangeFilter> selectedFilters;
    private SearchRangeFilter selectedFilter;

    private NavigationBar navigationBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pull-to-refresh is turned off and the row dividers removed, so the screen behaves as a
        // plain list.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        ((ListView)listView.getRefreshableView()).setDivider(null);
        listView.setOnItemClickListener((AdapterView.OnItemClickListener) this);
        setupNavigationBar();
    }

    protected void setupNavigationBar(){
        navigationBar = findViewById(R.id.navigation_bar_view);
        navigationBar.getTitleView().setTextColor(Color.WHITE);

        navigationBar.setLeftView(NavigationItemFactory.createView(this, NavigationItemFactory.NavigationItemType.IC_BACK_WHITE));
        navigationBar.setRightView(NavigationItemFactory.createView(this, NavigationItemFactory.NavigationItemType.TEXT_DONE));

        navigationBar.setLeftClickListener(this);
        navigationBar.setRightClickListener(this);
        navigationBar.setTitle(LocaleUtils.getString(R.string.search_range_filter_title));
    }

    /**
     * A null incoming selection leaves selectedFilters empty, so no row starts marked.
     */
    @Override
    public void initParams() {
        if (getIntent() != null){
            filters = (ArrayList<SearchRangeFilter>) getIntent().getSerializableExtra("KEY_SEARCH_FILTER");
            selectedFilter = (SearchRangeFilter) getIntent().getSerializableExtra("KEY_SELECT_SEARCH_FILTER");
            selectedFilters = new ArrayList<>();
            if (selectedFilter != null) {
                selectedFilters.add(selectedFilter);
            }

        }
    }

    /**
     * Builds the adapter on the first call and returns that same instance afterwards, so filters
     * and selectedFilters must already hold their intent values when it first runs.
     */
    @Override
    public BaseListAdapter createAdapter() {
        if (adapter == null) {
            adapter = new ModuleListAdapter<>(
                    this,
                    filters,
                    selectedFilters,
                    1);
        }
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advance_rangefilter;
    }

    public void returnResult(SearchRangeFilter searchRangeFilter){
        Intent result = new Intent();
        result.putExtra("KEY_SELECT_SEARCH_FILTER",searchRangeFilter);
        setResult(Activity.RESULT_OK,result);
        finish();
    }

    /**
     * The click position runs one ahead of the adapter index, so a click at position 3 toggles and
     * records adapter item 2. selectedFilter is set to the tapped item whatever toggleItem did to
     * its mark.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l){
        ((ModuleListAdapter)adapter).toggleItem(i - 1);
        selectedFilter = (SearchRangeFilter) adapter.getItem(i - 1);
    }

    /**
     * Back and done both return selectedFilter, so leaving through either button still reports a
     * result.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.uilib_navigationbar_leftbtn_clickarea_layout:
            case R.id.uilib_navigationbar_rightbtn_clickarea_layout:
                returnResult(selectedFilter);
                break;
        }
    }
}
