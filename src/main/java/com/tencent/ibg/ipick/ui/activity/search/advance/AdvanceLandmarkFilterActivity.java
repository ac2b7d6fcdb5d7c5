/*
 * Lets the user pick landmark filters from an expandable group list and hands the picked ones back
 * to the caller. onCreate reads the landmark ids and any earlier selection from the intent. It
 * asks the search logic manager to load the landmarks, then builds the list; the load answers
 * through setLandmarkFilters or onFailure. The adapter owns the selection: child clicks and chip
 * clicks go through it, and refreshSelectedFilters copies its selected list into a row of
 * removable text chips and an "n/4" counter. The back key, the back button and the done button all
 * finish with RESULT_OK and the adapter's current selection.
 */
package com.tencent.ibg.ipick.ui.activity.search.advance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.search.logicmanager.LandmarkFilterListener;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchLandmarkFilter;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.widget.AnimatedExpandableListView;
import com.tencent.ibg.ipick.ui.widget.FlowLayout;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.ModuleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

import java.util.ArrayList;

/**
 * 地标模块的筛选界面
 * Activity required params: KEY_SEARCH_FILTER
 */
public class AdvanceLandmarkFilterActivity extends BaseAppActivity implements View.OnClickListener,
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnGroupExpandListener ,LandmarkFilterListener{

    private FlowLayout selectedFlowLayout;

    private AnimatedExpandableListView expandableList;
    private ModuleExpandableAdapter adapter;

    private TextView countText;

    /**
     * filters starts empty and is replaced by the loaded list; selectedFilters starts as the
     * caller's selection and is reassigned from the adapter on each refresh.
     */
    private ArrayList<SearchLandmarkFilter> filters;
    private ArrayList<SearchLandmarkFilter> selectedFilters;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_advance_landmarkfilter);

        loadFilters();
        setupNavigationBar();
        setupViews();

    }

    /**
     * A missing or empty id list skips the request and shows the empty-list failure dialog at
     * once; otherwise a progress dialog stays up until setLandmarkFilters dismisses it.
     */
    public void loadFilters(){
        ArrayList<String> filterIds = null;
        if (getIntent() != null){
            filterIds = (ArrayList<String>) getIntent().getSerializableExtra("KEY_SEARCH_FILTER");
            filters = new ArrayList<>();
            selectedFilters = (ArrayList<SearchLandmarkFilter>) getIntent().getSerializableExtra("KEY_SELECT_SEARCH_FILTER");
        }

        if (filterIds != null && !filterIds.isEmpty()) {
            // The ids are joined by ModuleUtils into one request argument, and this activity is
            // passed as the listener for the answer.
            LogicManagerProvider.getSearchLogicManager().loadLandmarkFilters(ModuleUtils.joinModuleIds(filterIds),this);
            showProgressDialog(LocaleUtils.getString(R.string.searching));
        } else {
            onFailure(LocaleUtils.getString(R.string.filter_list_null));
        }

    }

    protected void setupNavigationBar(){
        NavigationBar navigationBar = findViewById(R.id.navigation_bar_view);
        navigationBar.setTitle(LocaleUtils.getString(R.string.pick_advance_search_select_location));
        navigationBar.getTitleView().setTextColor(Color.WHITE);

        navigationBar.setLeftView(NavigationItemFactory.createView(this, NavigationItemFactory.NavigationItemType.IC_BACK_WHITE));
        navigationBar.setRightView(NavigationItemFactory.createView(this, NavigationItemFactory.NavigationItemType.TEXT_DONE));

        navigationBar.setLeftClickListener(this);
        navigationBar.setRightClickListener(this);
    }

    public void setupViews(){

        // The adapter starts with the still-empty filters list and the incoming selection; its 4
        // matches the "/4" denominator shown in countText.
        adapter = new ModuleExpandableAdapter<SearchLandmarkFilter>(this, filters,
                selectedFilters, 4);
        expandableList = findViewById(R.id.expand_list_view);
        selectedFlowLayout = findViewById(R.id.flow_layout);
        countText = findViewById(R.id.selected_count_text_view);
        expandableList.setAdapter(adapter);
        expandableList.setOnGroupExpandListener(this);
        expandableList.setOnGroupClickListener(this);
        expandableList.setOnChildClickListener(this);

        // Runs once here so chips appear for any selection the caller passed in.
        refreshSelectedFilters();
    }

    /**
     * Returning true stops the list's own group handling, so this toggle is the only expand or
     * collapse on a group tap.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (expandableList.isGroupExpanded(groupPosition)) {
            expandableList.collapseGroup(groupPosition);
        } else {
            expandableList.expandGroup(groupPosition);
        }
        return true;
    }

    /**
     * Keeps at most one group open by collapsing every other group after each expand. A group with
     * no real children is closed again at once and a failure dialog says why.
     */
    @Override
    public void onGroupExpand(int groupPosition) {
        if (adapter.getRealChildrenCount(groupPosition) == 0){
            expandableList.collapseGroup(groupPosition);
            showFailDialog(LocaleUtils.getString(R.string.expand_no_child_error));
        }

        for (int i = 0;i < adapter.getGroupCount();i++){
            if (groupPosition != i){
                expandableList.collapseGroup(i);
            }
        }
    }

    /**
     * Reuses chip views instead of rebuilding them. With 5 chips and 3 selections the last 2 chips
     * are removed; with 1 chip and 3 selections 2 styled TextViews are added. Each chip then gets
     * its filter's name, the filter itself as tag and this activity as click listener.
     */
    public void refreshSelectedFilters(){
        selectedFilters = adapter.getSelectedList();

        int childCount = selectedFlowLayout.getChildCount();

        if (childCount > selectedFilters.size()){
            selectedFlowLayout.removeViews(selectedFilters.size(),childCount - selectedFilters.size());
        } else if (childCount < selectedFilters.size()){
            for (int i = 0; i < selectedFilters.size() - childCount; i++){
                selectedFlowLayout.addView(new TextView(new ContextThemeWrapper(this,R.style.SearchFilterTextView)));
            }
        }

        for (int i = 0; i < selectedFlowLayout.getChildCount(); i++){
            TextView textView = (TextView)selectedFlowLayout.getChildAt(i);
            textView.setText(selectedFilters.get(i).getmName());
            // The tag is what marks a view as a chip for the default branch of onClick.
            textView.setTag(selectedFilters.get(i));
            textView.setOnClickListener(this);
        }
        countText.setText(selectedFilters.size() + "/4");
    }

    /**
     * The adapter toggles the child's selection and the chips and counter are redrawn from its
     * list.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        adapter.toggleChild(groupPosition,childPosition);
        refreshSelectedFilters();
        return true;
    }

    /**
     * The back key returns the current selection as an OK result instead of cancelling; every
     * other key keeps its default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                returnResult(adapter.getSelectedList());
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    /**
     * Both navigation buttons return the adapter's selection. Any other clicked view with a tag is
     * a chip: it is removed from the layout and from the adapter, and the counter text is reset
     * without a full refresh.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.uilib_navigationbar_leftbtn_clickarea_layout:
            case R.id.uilib_navigationbar_rightbtn_clickarea_layout:
                returnResult(adapter.getSelectedList());
                break;
            default:
                if (v.getTag() != null){
                    selectedFlowLayout.removeView(v);
                    adapter.removeSelected((SearchLandmarkFilter) v.getTag());
                    countText.setText(selectedFilters.size() + "/4");
                }
        }
    }

    /**
     * The list goes back under KEY_SELECT_SEARCH_FILTER, the same key the caller uses to pass the
     * earlier selection in.
     */
    public void returnResult(ArrayList<SearchLandmarkFilter> arrayList){
        Intent intent = new Intent();
        intent.putExtra("KEY_SELECT_SEARCH_FILTER",arrayList);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    /**
     * Dismisses the progress dialog and swaps in the loaded groups. A single group is opened at
     * once. Otherwise the first filter flagged as expanded is opened at the position indexOf
     * gives, which is the first equal element.
     */
    @Override
    public void setLandmarkFilters(ArrayList<SearchLandmarkFilter> _arrModules) {
        dismissDialog();

        filters = _arrModules;
        adapter.setDataList(filters);
        adapter.notifyDataSetChanged();
        if (adapter.getGroupCount() == 1){
            expandableList.expandGroup(0);
        } else {
            for (SearchLandmarkFilter filter : filters){
                if (filter.isExpanded()){
                    expandableList.expandGroup(filters.indexOf(filter));
                    break;
                }
            }
        }
    }

    /**
     * An empty description falls back to the generic empty-list message.
     */
    @Override
    public void onFailure(String _rspDesc) {
        if (TextUtils.isEmpty(_rspDesc)){
            showFailDialog(LocaleUtils.getString(R.string.filter_list_null));
        } else {
            showFailDialog(_rspDesc);
        }
    }
}
