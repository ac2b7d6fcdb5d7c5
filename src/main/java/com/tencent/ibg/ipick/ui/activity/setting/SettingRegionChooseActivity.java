/*
 * Lets the user pick a city and language pair from an expandable list built from the region
 * country list, then switches the app to that pair. Page setup goes through a PagePresenter, which
 * is given this activity as its PageView and calls back into initViews, hasData, showContent and
 * the empty and error hooks. hasData loads the list into regions, and showContent turns it into a
 * fully expanded list with a matching title. Picking a new child marks it current, logs analytics
 * and starts switchRegion under a progress dialog. Success closes the screen; failure offers retry
 * or cancel.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.region.callback.RegionCallback;
import com.tencent.ibg.ipick.logic.region.callback.RegionSwitchCallback;
import com.tencent.ibg.ipick.logic.region.database.module.RegionCountry;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.ui.PageView;
import com.tencent.ibg.ipick.ui.PagePresenter;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationBackListenerFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultClickDelegate;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

import java.util.List;

public class SettingRegionChooseActivity extends BaseAppActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, RegionSwitchCallback, RegionCallback, PageView, NoResultClickDelegate {

    protected ExpandableListView regionList;
    protected NoResultView noResultView;
    protected NavigationBar navigationBar;
    /**
     * Filled by hasData and null until then, which updateNavigationBar treats as the language-only
     * case.
     */
    protected List<RegionCountry> regions;
    protected RegionChooseListAdapter regionAdapter;
    protected PagePresenter regionLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting_region_choose);

        regionLoader = new PagePresenter(this);
        regionLoader.initPage();
    }

    @Override
    public void setupHeader() {
    }

    @Override
    public void initViews() {

        navigationBar = (NavigationBar) findViewById(R.id.nav_bar);
        navigationBar.getTitleView().setTextColor(Color.WHITE);
        // This can run before regions is loaded, so the title starts as the language title and
        // showContent corrects it.
        updateNavigationBar();

        regionList = (ExpandableListView) findViewById(R.id.region_choose_list);
        View header = LayoutInflater.from(this).inflate(R.layout.header_region_change, null);
        regionList.addHeaderView(header);
        noResultView = (NoResultView) findViewById(R.id.no_result_view);
        noResultView.applyResultType("NEARBY_NORMAL");
        noResultView.setClickDelegate(this);
    }

    @Override
    public void showEmptyView() {
        regionList.setVisibility(View.GONE);
        noResultView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        noResultView.setVisibility(View.GONE);
        regionList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorView() {
        // Instead of showing an error view, this fetches the list again; the result arrives in
        // onRegionListLoaded or onRegionListFailed.
        LogicManagerProvider.getRegionLogicManager().fetchRegionList(this);
    }

    @Override
    public void hideErrorView() {
    }

    @Override
    public void reloadData() {
    }

    @Override
    public boolean hasData() {
        regions = LogicManagerProvider.getRegionLogicManager().getRegionCountryList();
        return regions != null;
    }

    @Override
    public void showContent() {
        setupList();
        updateNavigationBar();
    }

    protected void updateNavigationBar() {
        // update title
        if (regions != null && regions.size() > 1) {
            navigationBar.setTitle(LocaleUtils.getString(R.string.region_setting));
        } else {
            navigationBar.setTitle(LocaleUtils.getString(R.string.region_language));
        }

        View leftView = NavigationItemFactory.createView(this, NavigationItemFactory.NavigationItemType.IC_BACK_WHITE);
        navigationBar.setLeftView(leftView);

        navigationBar.setLeftClickListener(NavigationBackListenerFactory.createBackListener(this));
    }

    /**
     * Builds a new adapter from regions on each call and expands every group. Because onGroupClick
     * consumes group clicks, the groups stay expanded.
     */
    final void setupList() {
        regionAdapter = new RegionChooseListAdapter(this, regions);
        regionList.setAdapter(regionAdapter);
        regionList.setOnGroupClickListener(this);
        regionList.setOnChildClickListener(this);

        for (int i = 0; i < regionAdapter.getGroupCount(); i++) {
            regionList.expandGroup(i);
        }
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;

        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Selection is compared by object identity, so clicking the item that is already current
        // does nothing.
        RegionCityLanguageItem clickedItem = (RegionCityLanguageItem) regionAdapter.getChild(groupPosition, childPosition);
        RegionCityLanguageItem selectedItem = regionAdapter.getSelectedItem();

        if (selectedItem != null) {
            if (selectedItem != clickedItem) {
                // move the selection to the clicked item
                selectedItem.setCurrent(false);
                clickedItem.setCurrent(true);
                regionAdapter.setSelectedItem(clickedItem);
                regionAdapter.notifyDataSetChanged();
                // analytics
                AnalyticsEvents.trackCityLanguageChange("setting", LocaleUtils.getSavedCityId(), LocaleUtils.getCurrentLocaleTag(), clickedItem.getCity().getmId(),
                        clickedItem.getLanguage().getmId());

                // save current choose
                selectRegion(clickedItem.getCity().getmId(), clickedItem.getLanguage().getmId());
            }
        } else {
            // No item was current yet, so the clicked item is selected without an analytics event.
            clickedItem.setCurrent(true);
            regionAdapter.setSelectedItem(clickedItem);
            regionAdapter.notifyDataSetChanged();
            // save current choose
            selectRegion(clickedItem.getCity().getmId(), clickedItem.getLanguage().getmId());
        }

        // Returning false leaves the click unconsumed.
        return false;
    }

    protected void selectRegion(final String city, final String language) {

        // The progress dialog stays up until onRegionSwitched or onRegionSwitchFailed dismisses
        // it.
        showProgressDialog(LocaleUtils.getString(R.string.region_setting_relogin));
        LogicManagerProvider.getRegionLogicManager().switchRegion(city, language, this);

    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    @Override
    public void onActionClick() {
        LogicManagerProvider.getRegionLogicManager().fetchRegionList(this);
    }

    @Override
    public void onLocationLoaded() {
    }

    @Override
    public void onLocationFailed() {
    }

    @Override
    public void onRegionListLoaded() {
        // Re-runs the presenter so hasData and showContent pick up the new list.
        regionLoader.refreshPage();
    }

    @Override
    public void onRegionListFailed() {
        showFailDialog(LocaleUtils.getString(R.string.alert_title_error));

        // Refreshes after a failure as well, so the page reflects whatever list the manager now
        // holds.
        regionLoader.refreshPage();
    }

    @Override
    public void onRegionSwitched() {
        dismissDialog();
        // The saved city and locale are read after the switch, so the report carries the new
        // selection.
        finish();

        //Analyze

        LogicManagerProvider.getStatLogicManager().reportSelectCity(LocaleUtils.getSavedCityId(), LocaleUtils.getCurrentLocaleTag(), "settings");

    }

    @Override
    public void onRegionSwitchFailed(String city, String language) {
        dismissDialog();

        // A dialog is only shown while the activity is alive and not finishing, because showing
        // one on a finished activity fails.
        if (isAlive == true && isFinishing() == false) {

            // Retry goes through RegionSelectListener with the same city and language; the dialog
            // cannot be cancelled, so one of the two buttons must be pressed.
            AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle(LocaleUtils.getString(R.string.region_switch_failed))
                    .setPositiveButton(LocaleUtils.getString(R.string.retry), new RegionSelectListener(this, city, language))
                    .setNegativeButton(LocaleUtils.getString(R.string.calcel_uploading), new RegionChooseCancelListener(this))
                    .create();
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }
}
