/*
 * Lets the user pick up to four area filters from a grouped, expandable list and hands the picks
 * back to the caller. The full list and the current selection come in through the intent, and an
 * adapter holds the live selection from then on. Every change to that selection is copied into a
 * row of tag views and an "n/max" counter by refreshSelectedView. The back key, both navigation
 * buttons and the clear-all row each end the screen through finishWithResult, which returns
 * RESULT_OK with a list under the same key the selection arrived in.
 */
package com.tencent.ibg.ipick.ui.activity.search.advance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchAreaFilter;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.widget.AnimatedExpandableListView;
import com.tencent.ibg.ipick.ui.widget.FlowLayout;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

import java.util.ArrayList;

public class AdvanceAreaFilterActivity extends BaseAppActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, ExpandableListView.OnGroupExpandListener {

    protected AnimatedExpandableListView listView;
    protected ModuleExpandableAdapter<SearchAreaFilter> adapter;
    protected FlowLayout selectedFlowLayout;
    protected TextView selectedCountText;
    /**
     * Denominator of the selection counter. It is set to 4 in initData, which matches the limit
     * passed to the adapter in initViews.
     */
    protected int maxCount;
    protected RelativeLayout clearAllLayout;
    protected CheckBox selectAllCheckBox;
    protected TextView emptyText;

    protected NavigationBar navigationBar;

    /**
     * Starts as the selection passed in the intent. Every refreshSelectedView replaces it with the
     * adapter's list, so after setup it follows the adapter's state.
     */
    protected ArrayList<SearchAreaFilter> selectedFilters;
    protected ArrayList<SearchAreaFilter> allFilters;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the views are looked up. initData must run before
        // initViews, because the adapter is built from the lists that initData fills in.
        setContentView(R.layout.activity_advance_area_filter_selection);
        initData();
        initNavigationBar();
        initViews();
    }

    public void initData() {
        if (getIntent() != null) {
            selectedFilters = (ArrayList<SearchAreaFilter>) getIntent().getSerializableExtra("KEY_SELECT_SEARCH_FILTER");
            allFilters = (ArrayList<SearchAreaFilter>) getIntent().getSerializableExtra("KEY_SEARCH_FILTER");
        }
        // Missing extras fall back to empty lists, so the adapter, the expand loop and the counter
        // never work on null.
        if (selectedFilters == null) {
            selectedFilters = new ArrayList<SearchAreaFilter>();
        }
        if (allFilters == null) {
            allFilters = new ArrayList<SearchAreaFilter>();
        }
        maxCount = 4;
    }

    protected void initNavigationBar() {
        navigationBar = (NavigationBar) findViewById(R.id.nav_bar);
        navigationBar.setTitle(LocaleUtils.getString(R.string.dish_need_area));
        navigationBar.getTitleView().setTextColor(Color.WHITE);
        navigationBar.setLeftView(NavigationItemFactory.createView(this, NavigationItemFactory.NavigationItemType.IC_BACK_WHITE));
        navigationBar.setRightView(NavigationItemFactory.createView(this, NavigationItemFactory.NavigationItemType.TEXT_DONE));
        navigationBar.setLeftClickListener(this);
        navigationBar.setRightClickListener(this);
    }

    public void initViews() {
        // The adapter receives both lists and a limit of four. From here on, the selection is read
        // back from the adapter rather than from the field.
        adapter = new ModuleExpandableAdapter<SearchAreaFilter>(this, allFilters, selectedFilters, 4);
        listView = (AnimatedExpandableListView) findViewById(R.id.list_view);
        selectedFlowLayout = (FlowLayout) findViewById(R.id.selected_flow_layout);
        selectedCountText = (TextView) findViewById(R.id.selected_count);
        emptyText = (TextView) findViewById(R.id.empty_text);
        clearAllLayout = (RelativeLayout) findViewById(R.id.clear_all_layout);
        selectAllCheckBox = (CheckBox) findViewById(R.id.clear_all_btn);
        listView.setAdapter(adapter);
        listView.setOnGroupExpandListener(this);
        listView.setOnGroupClickListener(this);
        listView.setOnChildClickListener(this);
        clearAllLayout.setOnClickListener(this);
        // Opens only the first group flagged as expanded, and indexOf gives that group's position.
        // The expand listener is already attached, so opening it also collapses the others through
        // onGroupExpand.
        for (SearchAreaFilter cuisineFilter : allFilters) {
            if (cuisineFilter.isExpanded()) {
                listView.expandGroup(allFilters.indexOf(cuisineFilter));
                break;
            }
        }
        // Draws tags for any preselected filters before the user touches anything.
        refreshSelectedView();
    }

    /**
     * Brings the tag row in line with the adapter's selection while reusing the existing
     * TextViews. Surplus children are trimmed from the end, missing ones are appended, and then
     * every child is rebound in order. For example, with 5 children and 2 selections,
     * removeViews(2, 3) drops children 2 to 4; with 1 child and 3 selections, two new tags are
     * added.
     */
    public void refreshSelectedView() {
        selectedFilters = adapter.getSelectedList();
        // The clear-all checkbox is checked exactly when nothing is selected.
        selectAllCheckBox.setChecked(selectedFilters.isEmpty());
        int count = selectedFlowLayout.getChildCount();
        if (count >selectedFilters.size()) {
            selectedFlowLayout.removeViews(selectedFilters.size(), count-selectedFilters.size());
        } else if (count<selectedFilters.size()){
            for (int i=0;i<selectedFilters.size()-count;i++) {
                TextView textView = new TextView(new ContextThemeWrapper(this, R.style.selected_tag_view));
                selectedFlowLayout.addView(textView);
            }
        }
        // Each tag stores its filter as the view tag and uses this activity as its click listener.
        // This is how the default branch of onClick knows which filter to remove.
        for (int i=0;i<selectedFlowLayout.getChildCount();i++) {
            TextView textView = (TextView) selectedFlowLayout.getChildAt(i);
            textView.setText(selectedFilters.get(i).getmName());
            textView.setTag(selectedFilters.get(i));
            textView.setOnClickListener(this);
        }
        // With two selections and maxCount 4, this shows "2/4".
        selectedCountText.setText(selectedFilters.size()+"/"+maxCount);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The adapter flips the tapped child into or out of the selection, and then the tag row is
        // rebuilt from the result.
        adapter.toggleChild(groupPosition, childPosition);
        refreshSelectedView();
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Expands and collapses the group itself, then returns true so the list's own group-click
        // toggle does not also run. When it expands a group, it also moves the list selection to
        // that group.
        if (listView.isGroupExpanded(groupPosition)) {
            listView.collapseGroup(groupPosition);
        } else {
            listView.expandGroup(groupPosition);
            listView.setSelectedGroup(groupPosition);
        }
        return true;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Whenever one group opens, every other group is collapsed, so at most one group stays
        // open.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (groupPosition != i) {
                listView.collapseGroup(i);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns the current selection instead of dropping it. Returning true stops the
        // default back handling from finishing the screen without a result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult(adapter.getSelectedList());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back arrow and Done behave the same way: both hand back the current selection.
            case R.id.uilib_navigationbar_leftbtn_clickarea_layout:
            case R.id.uilib_navigationbar_rightbtn_clickarea_layout:
                finishWithResult(adapter.getSelectedList());
                break;
            case R.id.clear_all_layout:
                // Clear-all ends the screen at once with an empty list, rather than clearing the
                // selection in place.
                finishWithResult(new ArrayList<SearchAreaFilter>());
                break;
            default:
                // Clicks on views carrying a tag come from the selected tags. The filter stored in
                // the tag is removed from the adapter, and the row is rebuilt.
                if (view.getTag() != null) {
                    adapter.removeSelected((SearchAreaFilter)view.getTag());
                    refreshSelectedView();
                }
                break;
        }
    }

    public void finishWithResult(ArrayList<SearchAreaFilter> results) {
        Intent resultData = new Intent();
        // Uses the same key that initData reads the selection from, so the result can be passed
        // straight back in on the next launch.
        resultData.putExtra("KEY_SELECT_SEARCH_FILTER", results);
        setResult(RESULT_OK, resultData);
        finish();
    }
}
