/*
 * Lets the user pick up to four food types from a flat list and sends the picks back to the
 * caller. initParams reads both the full list and the current selection from the intent, and
 * createAdapter wraps them in a ModuleListAdapter that keeps the selection. Row taps toggle items
 * and rebuild the tag row through refreshSelectedView, while tag taps remove single picks. The
 * back key and both navigation buttons finish with RESULT_OK through finishWithResult.
 */
package com.tencent.ibg.ipick.ui.activity.search.advance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchFoodFilter;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.activity.base.BasePullListActivity;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.widget.FlowLayout;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;
import com.tencent.ibg.uilibrary.pulllistview.PullToRefreshBase;

import java.util.ArrayList;

public class AdvanceFoodFilterActivity extends BasePullListActivity implements View.OnClickListener, AdapterView.OnItemClickListener {


    private NavigationBar navigationBar;
    private ArrayList<SearchFoodFilter> allFilters;
    private ArrayList<SearchFoodFilter> selectedFilters;

    private FlowLayout selectedFlowLayout;
    private TextView countText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // listView must already exist after super.onCreate. Pull-to-refresh is turned off and row
        // dividers are hidden.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        ((ListView)listView.getRefreshableView()).setDivider(null);
        listView.setOnItemClickListener(this);
        initNavigationBar();
        initViews();
    }

    private void initViews() {
        selectedFlowLayout = (FlowLayout) findViewById(R.id.selected_flow_layout);
        countText = (TextView) findViewById(R.id.selected_count);
        refreshSelectedView();
    }

    /**
     * Surplus tag views are removed from the end and missing ones are appended, then each tag is
     * rebound to the filter at its index. With 4 tags and 1 selection, removeViews(1, 3) leaves
     * one tag.
     */
    public void refreshSelectedView() {
        selectedFilters = ((ModuleListAdapter)adapter).getSelectedList();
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
        countText.setText(selectedFilters.size()+"/4");
    }

    protected void initNavigationBar() {
        navigationBar = (NavigationBar) findViewById(R.id.nav_bar);
        navigationBar.getTitleView().setTextColor(Color.WHITE);
        navigationBar.setLeftView(NavigationItemFactory.createView(this, NavigationItemFactory.NavigationItemType.IC_BACK_WHITE));
        navigationBar.setRightView(NavigationItemFactory.createView(this, NavigationItemFactory.NavigationItemType.TEXT_DONE));
        navigationBar.setLeftClickListener(this);
        navigationBar.setRightClickListener(this);
        // The title is fixed here, unlike the coupon screen where it depends on a data type.
        navigationBar.setTitle(LocaleUtils.getString(R.string.dish_food_type));
    }

    @Override
    public void initParams() {
        if (getIntent() != null) {
            // Both lists are used as the intent gives them and are handed unchanged to the adapter
            // in createAdapter.
            allFilters = (ArrayList<SearchFoodFilter>) getIntent().getSerializableExtra("KEY_SEARCH_FILTER");
            selectedFilters = (ArrayList<SearchFoodFilter>) getIntent().getSerializableExtra("KEY_SELECT_SEARCH_FILTER");
        }
    }

    @Override
    public BaseListAdapter createAdapter() {
        // The adapter is built once, and later calls return the same instance.
        if (adapter == null) {
            adapter = new ModuleListAdapter<SearchFoodFilter>(this, allFilters, selectedFilters, 4);
        }
        return adapter;
    }

    @Override
    public int getLayoutId() {
        // Shares the coupon filter screen's layout. The views looked up in initViews and
        // initNavigationBar must exist in that layout.
        return R.layout.activity_advance_coupon_filter_selection;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns the current selection, and returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult(((ModuleListAdapter)adapter).getSelectedList());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.uilib_navigationbar_leftbtn_clickarea_layout:
            case R.id.uilib_navigationbar_rightbtn_clickarea_layout:
                finishWithResult(((ModuleListAdapter)adapter).getSelectedList());
                break;
            default:
                if (view.getTag() != null) {
                    // Removes the tapped tag view directly, flips its filter out of the adapter's
                    // selection, and redraws the list so the row's checked state updates.
                    selectedFlowLayout.removeView(view);
                    ((ModuleListAdapter)adapter).toggleSelection((SearchFoodFilter)view.getTag());
                    countText.setText(selectedFilters.size()+"/4");
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    public void finishWithResult(ArrayList<SearchFoodFilter> results) {
        Intent resultData = new Intent();
        resultData.putExtra("KEY_SELECT_SEARCH_FILTER", results);
        // Uses the same key the selection was read from in initParams.
        setResult(RESULT_OK, resultData);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((ModuleListAdapter)adapter).toggleItem(position - 1);
        refreshSelectedView();
    }
}
