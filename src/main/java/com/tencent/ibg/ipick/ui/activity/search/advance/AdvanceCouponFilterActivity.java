/*
 * Shows coupon filters in a plain list with pull-to-refresh disabled and lets the user pick up to
 * four, returning the picks to the caller. Setup is split into the pull-list overrides initParams,
 * createAdapter and getLayoutId. initParams picks the data source from KEY_DATA_TYPE: either a
 * list already held by the search logic manager, or one loaded asynchronously with this activity
 * as the CouponFilterListener. A ModuleListAdapter holds the selection, and refreshSelectedView
 * copies it into tag views with an "n/4" counter. The back key and both navigation buttons return
 * the selection through finishWithResult.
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
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.search.logicmanager.CouponFilterListener;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchCouponFilter;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.activity.base.BasePullListActivity;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.widget.FlowLayout;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;
import com.tencent.ibg.uilibrary.pulllistview.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class AdvanceCouponFilterActivity extends BasePullListActivity implements View.OnClickListener, AdapterView.OnItemClickListener, CouponFilterListener {

    private NavigationBar navigationBar;
    private ArrayList<SearchCouponFilter> couponFilters;
    private ArrayList<SearchCouponFilter> selectedFilters;
    /**
     * Read from KEY_DATA_TYPE. A value of 0 takes filters from the advance combo, and 1 loads a
     * discount list. The value also decides the title.
     */
    private int dataType;

    private FlowLayout selectedFlowLayout;
    private TextView countText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // listView is used straight after super.onCreate, so it must already exist by then.
        // Pull-to-refresh is switched off and row dividers are removed.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        ((ListView)listView.getRefreshableView()).setDivider(null);
        listView.setOnItemClickListener(this);
        initNavigationBar();
        initViews();
    }

    private void initViews() {
        selectedFlowLayout = (FlowLayout) findViewById(R.id.selected_flow_layout);
        countText = (TextView) findViewById(R.id.selected_count);
        // Draws tags for any preselected filters.
        refreshSelectedView();
    }

    /**
     * Surplus tag views are removed from the end, missing ones are appended, and then each tag is
     * rebound to the filter at its index. With 3 tags and 1 selection, removeViews(1, 2) leaves a
     * single tag.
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
        // dataType is set in initParams. If that has not run yet, the field is still 0 and the
        // generic title is shown.
        if (dataType != 1) {
            navigationBar.setTitle(LocaleUtils.getString(R.string.select_condition));
        } else {
            navigationBar.setTitle(LocaleUtils.getString(R.string.select_hotel_condition));
        }
    }

    @Override
    public void initParams() {
        Intent params = getIntent();
        if (params!= null) {
            // Defaults to 0 when the extra is absent.
            dataType = params.getIntExtra("KEY_DATA_TYPE", 0);
            // Any value other than 0 or 1 leaves couponFilters as it was.
            switch (dataType) {
                case 0:
                    couponFilters = LogicManagerProvider.getSearchLogicManager().getAdvanceCombo().getmSearchCouponFilterList();
                    break;
                case 1:
                    // Starts with an empty list so the adapter has something to show. The real
                    // entries arrive in setCouponFilters once loadDiscountList reports back to
                    // this listener.
                    couponFilters = new ArrayList<SearchCouponFilter>();
                    LogicManagerProvider.getSearchLogicManager().loadDiscountList(this);
                    showProgressDialog(LocaleUtils.getString(R.string.loading));
                    break;
            }
            selectedFilters = (ArrayList<SearchCouponFilter>) params.getSerializableExtra("KEY_SELECT_SEARCH_FILTER");
        }
    }

    @Override
    public BaseListAdapter createAdapter() {
        // The adapter is built only once, and later calls return the same instance. Its data is
        // swapped later only through setDataList.
        if (adapter == null) {
            adapter = new ModuleListAdapter<SearchCouponFilter>(this, couponFilters, selectedFilters, 4);
        }
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advance_coupon_filter_selection;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back returns the current selection, and returning true keeps the default back
            // handling from finishing the screen without a result.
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
                    // Removes the tapped tag view directly instead of rebuilding the row. It then
                    // flips that filter's selection in the adapter and redraws the list so the
                    // row's checked state updates.
                    selectedFlowLayout.removeView(view);
                    ((ModuleListAdapter)adapter).toggleSelection((SearchCouponFilter)view.getTag());
                    countText.setText(selectedFilters.size()+"/4");
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    public void finishWithResult(ArrayList<SearchCouponFilter> results) {
        Intent resultData = new Intent();
        resultData.putExtra("KEY_SELECT_SEARCH_FILTER", results);
        setResult(RESULT_OK, resultData);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((ModuleListAdapter)adapter).toggleItem(position - 1);
        refreshSelectedView();
    }

    @Override
    public void setCouponFilters(List<SearchCouponFilter> filters) {
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        couponFilters = (ArrayList<SearchCouponFilter>) filters;
        ((ModuleListAdapter)adapter).setDataList(couponFilters);
        adapter.notifyDataSetChanged();
        dismissDialog();
    }

    @Override
    public void clearCouponFilters() {
        // Called when no coupon filters are available; it shows a failure message.
        showFailDialog(LocaleUtils.getString(R.string.no_search_coupon_filter));
    }
}
