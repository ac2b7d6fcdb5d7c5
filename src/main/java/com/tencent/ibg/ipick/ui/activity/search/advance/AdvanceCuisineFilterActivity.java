/*
 * Lets the user choose up to four cuisine types from an expandable list of groups and returns the
 * choice to the caller. initData reads the full and preselected lists from the intent. initViews
 * hands both lists to a ModuleExpandableAdapter that holds the live selection. refreshSelectedView
 * keeps a row of removable tags and an "n/4" counter in step with that selection. Only one group
 * is open at a time, and the back key and both navigation buttons finish through finishWithResult
 * with RESULT_OK.
 */
package com.tencent.ibg.ipick.ui.activity.search.advance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchAreaFilter;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchCuisineFilter;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.widget.AnimatedExpandableListView;
import com.tencent.ibg.ipick.ui.widget.FlowLayout;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

import java.util.ArrayList;

public class AdvanceCuisineFilterActivity extends BaseAppActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, ExpandableListView.OnGroupExpandListener {

    private ArrayList<SearchCuisineFilter> allFilters;
    private ArrayList<SearchCuisineFilter> selectedFilters;
    private AnimatedExpandableListView listView;
    private ModuleExpandableAdapter adapter;
    private FlowLayout selectedFlowLayout;
    private TextView countText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the views are looked up. initData must run before
        // initViews, because the adapter is built from the lists it reads.
        setContentView(R.layout.activity_advance_cuisine_type_selection);
        initData();
        initNavigationBar();
        initViews();
    }

    public void initData() {
        if (getIntent() != null) {
            // Both lists are taken as the intent gives them. initViews iterates allFilters, so the
            // intent must supply that list.
            allFilters = (ArrayList<SearchCuisineFilter>) getIntent().getSerializableExtra("KEY_SEARCH_FILTER");
            selectedFilters = (ArrayList<SearchCuisineFilter>) getIntent().getSerializableExtra("KEY_SELECT_SEARCH_FILTER");
        }
    }

    protected void initNavigationBar() {
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.nav_bar);
        navigationBar.setTitle(LocaleUtils.getString(R.string.dish_cusine_type));
        navigationBar.getTitleView().setTextColor(Color.WHITE);
        navigationBar.setLeftView(NavigationItemFactory.createView(this, NavigationItemFactory.NavigationItemType.IC_BACK_WHITE));
        navigationBar.setRightView(NavigationItemFactory.createView(this, NavigationItemFactory.NavigationItemType.TEXT_DONE));
        navigationBar.setLeftClickListener(this);
        navigationBar.setRightClickListener(this);
    }

    public void initViews() {
        // The adapter gets both lists and a cap of four. From here on, the selection is read back
        // from the adapter.
        adapter = new ModuleExpandableAdapter<SearchCuisineFilter>(this, allFilters, selectedFilters, 4);
        listView = (AnimatedExpandableListView) findViewById(R.id.list_view);
        selectedFlowLayout = (FlowLayout) findViewById(R.id.selected_flow_layout);
        countText = (TextView) findViewById(R.id.selected_count);
        listView.setAdapter(adapter);
        listView.setOnGroupExpandListener(this);
        listView.setOnGroupClickListener(this);
        listView.setOnChildClickListener(this);
        // Opens only the first group flagged as expanded. Because the expand listener is attached
        // first, onGroupExpand collapses the others.
        for (SearchCuisineFilter cuisineFilter : allFilters) {
            if (cuisineFilter.isExpanded()) {
                listView.expandGroup(allFilters.indexOf(cuisineFilter));
                break;
            }
        }
        refreshSelectedView();
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Toggles the group itself and returns true so the list's default group-click handling is
        // skipped.
        if (listView.isGroupExpanded(groupPosition)) {
            listView.collapseGroup(groupPosition);
        } else {
            listView.expandGroup(groupPosition);
        }
        return true;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Whenever one group opens, every other group is collapsed, so at most one is open.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (groupPosition != i) {
                listView.collapseGroup(i);
            }
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Flips the tapped child's selection, rebuilds the tag row, and returns true to mark the
        // click as handled.
        adapter.toggleChild(groupPosition, childPosition);
        refreshSelectedView();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns the current selection, and returning true keeps the default back handling
        // from finishing the screen without a result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult(adapter.getSelectedList());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.uilib_navigationbar_leftbtn_clickarea_layout:
            case R.id.uilib_navigationbar_rightbtn_clickarea_layout:
                finishWithResult(adapter.getSelectedList());
                break;
            default:
                if (view.getTag() != null) {
                    // Removes the tapped tag view in place and drops its filter from the adapter.
                    // The row is not rebuilt; only the counter is rewritten.
                    selectedFlowLayout.removeView(view);
                    adapter.removeSelected((SearchCuisineFilter)view.getTag());
                    countText.setText(selectedFilters.size()+"/4");
                }
                break;
        }
    }

    /**
     * Brings the tag row in line with the adapter's selection. Surplus views are cut from the end
     * and missing ones are appended, then each tag is bound to the filter at its index and given
     * this activity as click listener. With 2 tags and 4 selections, two tags are added.
     */
    public void refreshSelectedView() {
        selectedFilters = adapter.getSelectedList();
        int count = selectedFlowLayout.getChildCount();
        if (count >selectedFilters.size()) {
            selectedFlowLayout.removeViews(selectedFilters.size(), count-selectedFilters.size());
        } else if (count<selectedFilters.size()){
            for (int i=0;i<selectedFilters.size()-count;i++) {
                TextView textView = new TextView(new ContextThemeWrapper(this, R.style.selected_tag_view));
                selectedFlowLayout.addView(textView);
            }
        }
        for (int i=0;i<selectedFlowLayout.getChildCount();i++) {
            TextView textView = (TextView) selectedFlowLayout.getChildAt(i);
            textView.setText(selectedFilters.get(i).getmName());
            textView.setTag(selectedFilters.get(i));
            textView.setOnClickListener(this);
        }
        // For example, three selections show "3/4".
        countText.setText(selectedFilters.size()+"/4");
    }

    public void finishWithResult(ArrayList<SearchAreaFilter> results) {
        // Uses the key initData reads the selection from, so the result can be fed straight back
        // in.
        Intent resultData = new android.content.Intent();
        resultData.putExtra("KEY_SELECT_SEARCH_FILTER", results);
        setResult(RESULT_OK, resultData);
        finish();
    }
}
