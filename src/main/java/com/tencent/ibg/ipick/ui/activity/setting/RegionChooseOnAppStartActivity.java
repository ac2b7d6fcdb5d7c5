/*
 * Shows, at app start, an always-expanded list of countries with their city and language choices,
 * taken from the region logic manager, and switches the app's region when the user taps a choice.
 * onCreate binds the views and calls updateView. updateView either fills the header and the list
 * or, when the manager has no choice info, hides the content and shows an error dialog that cannot
 * be cancelled. Between onCreate and onDestroy the activity observes current-city changes, and it
 * re-runs updateView on those changes and on location results. A tap submits the city and
 * language: on success the app opens MainActivity and finishes this screen, and on failure it
 * offers a retry dialog.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.region.callback.CurrentCityObserver;
import com.tencent.ibg.ipick.logic.region.callback.RegionCallback;
import com.tencent.ibg.ipick.logic.region.callback.RegionSwitchCallback;
import com.tencent.ibg.ipick.logic.region.database.module.RegionChooseInfo;
import com.tencent.ibg.ipick.logic.region.database.module.RegionCountry;
import com.tencent.ibg.ipick.ui.activity.MainActivity;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultClickDelegate;
import com.tencent.ibg.ipick.util.LocaleUtils;

import java.util.List;

public class RegionChooseOnAppStartActivity extends BaseAppActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, RegionSwitchCallback,
		CurrentCityObserver, RegionCallback, NoResultClickDelegate {
	protected RegionChooseInfo chooseInfo;
	protected RegionChooseListAdapter2 adapter;
	protected ExpandableListView regionListView;
	protected LinearLayout contentLayout;
	protected TextView moreButton;
	protected TextView titleView;
	protected int regionCount = 0; // number of countries in the current and the more list

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_region_choose_on_app_start);
		// Registered before updateView so that a city change during setup still reaches
		// onCurrentCityChanged; onDestroy removes the observer again.
		registerListener();
		contentLayout = (LinearLayout)findViewById(R.id.region_choose_content);
		moreButton = (TextView)findViewById(R.id.region_header_more_button);
		titleView = (TextView)findViewById(R.id.region_choose_title);
		regionListView = (ExpandableListView)findViewById(R.id.region_choose_listview);
		// moreClickListener is set by a field initializer, so it already exists by the time
		// onCreate runs.
		moreButton.setOnClickListener(moreClickListener);
		// Must come after the findViewById calls, because updateView uses contentLayout,
		// titleView, moreButton and the list view.
		updateView();
	}
	
	public void registerListener() {
		LogicManagerProvider.getRegionLogicManager().addCurrentCityObserver(this);
	}
	
	public void unregisterListener() {
		LogicManagerProvider.getRegionLogicManager().removeCurrentCityObserver(this);
	}
	
	/**
	 * Caches the manager's current choice info in chooseInfo, which updateHeader and setupAdapter
	 * both read. Returns false when the manager has none, which sends updateView to the error
	 * dialog.
	 */
	public boolean loadChooseInfo() 
	{
		chooseInfo = LogicManagerProvider.getRegionLogicManager().getRegionChooseInfo();
		return (chooseInfo != null);
	}

	public void showErrorDialog() {
		contentLayout.setVisibility(View.GONE);
		AlertDialog dlg = new AlertDialog.Builder(this)
			.setMessage(LocaleUtils.getString(R.string.alert_failed_get_location))
			.setPositiveButton(LocaleUtils.getString(R.string.confirm), new ConfirmRegionListener(this))
			.create();
		// Because the dialog cannot be cancelled, its confirm button is the only way out of it.
		dlg.setCancelable(false);
		dlg.show();
	}
	
	public void showContent() {
		contentLayout.setVisibility(View.VISIBLE);
	}
	
	public void updateView() {
		if (loadChooseInfo()) {
			showContent();
			updateHeader();
			setupAdapter();
		} else {
			showErrorDialog();
		}
	}
	
	private void updateHeader() {
		// A null list counts as zero. Example: one current country and no more list gives 1 and
		// the single title; one current country and two more give 3 and the multiple title.
		List<RegionCountry> current = chooseInfo.getmCurrentCountryList();
		List<RegionCountry> more = chooseInfo.getmMoreCountryList();
		regionCount = 0;
		if (current != null) {
			regionCount = current.size();
		}
		if (more != null) {
			regionCount += more.size();
		}
		
		if (chooseInfo != null && chooseInfo.ismShowMore()) {
			moreButton.setVisibility(View.VISIBLE);
		} else {
			moreButton.setVisibility(View.GONE);
		}
		
		if (regionCount > 1) {
			titleView.setText(LocaleUtils.getString(R.string.region_choose_title_multiple));
		} else {
			titleView.setText(LocaleUtils.getString(R.string.region_choose_title_single));
		}
	}
	
	private void setupAdapter() {
		// The adapter takes regionCount, so updateHeader must run before this, as updateView
		// orders it.
		adapter = new RegionChooseListAdapter2(this, chooseInfo, regionCount);
		regionListView.setAdapter(adapter);
		regionListView.setOnGroupClickListener(this);
		regionListView.setOnChildClickListener(this);
		// Expand all groups
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			regionListView.expandGroup(i);
		}
		// Passing false means the more button's height is not added to the cap here.
		adjustListHeight(false);
	}
	
	/**
	 * Caps the list at 70% of the screen height, but only when its full content would be taller;
	 * otherwise the layout height is left as it is. Example: item height 50, group height 40 and
	 * groups with 3 and 4 children give 50*7 + 2*40 = 430. On a 1000-pixel screen the cap is 700,
	 * so nothing changes. With hasMoreButton set, the cap grows by the more button's layout
	 * height.
	 */
	final void adjustListHeight(boolean hasMoreButton) {
		// Does nothing until setupAdapter has created the adapter.
		if (adapter == null) {
			return;
		}
		int groupCount = adapter.getGroupCount();
		int childCount = 0;
		for (int i = 0; i < groupCount; i++) {
			childCount += adapter.getChildrenCount(i);
		}
		int listHeight = LocaleUtils.getPixelSizeOrInteger(R.integer.region_choose_item_height) * childCount + groupCount * LocaleUtils.getPixelSizeOrInteger(R.integer.region_choose_group_height);
		// Max height is 70% of screen's height
		int maxHeight = (int) (DeviceInfo.getScreenHeight(this) * 0.7);
		if (listHeight > maxHeight) {
			if (hasMoreButton) {
				maxHeight += moreButton.getLayoutParams().height;
			}
			regionListView.getLayoutParams().height = maxHeight;
		}
	}
	
	@Override
	protected void onDestroy() {
		unregisterListener();
		super.onDestroy();
	}

	public View.OnClickListener moreClickListener = new ExpandAllClickListener(this);
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// Toggles the selection. Tapping the selected row clears it, tapping another row moves the
		// mark there, and tapping any row when nothing is selected marks it. The region is
		// submitted in every case, including when the row was just cleared.
		RegionCityLanguageItem item = (RegionCityLanguageItem) adapter.getChild(groupPosition, childPosition);
		RegionCityLanguageItem selected = adapter.getSelectedItem();
		if (selected != null) {
			if (selected == item) {
				item.setCurrent(false);
				adapter.setSelectedItem(null);
			} else {
				selected.setCurrent(false);
				item.setCurrent(true);
				adapter.setSelectedItem(item);
			}
		} else {
			item.setCurrent(true);
			adapter.setSelectedItem(item);
		}
		submitRegion(item.getCity().getmId(), item.getLanguage().getmId());
		// Returning false lets the list also run its default child-click handling.
		return false;
	}
	
	/**
	 * Shows a progress dialog that onRegionSwitched or onRegionSwitchFailed dismisses, since this
	 * activity is passed as the switch callback.
	 */
	protected void submitRegion(String cityId, String languageId) 
	{
		showProgressDialog(LocaleUtils.getString(R.string.progress_submit_region));
		LogicManagerProvider.getRegionLogicManager().switchRegion(cityId, languageId, this);
	}
	
	protected void goToMain() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		// Finishing takes this screen off the back stack, so pressing back in MainActivity does
		// not return here.
		finish();
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Consumes group clicks, so the groups never collapse and stay expanded as setupAdapter
		// left them.
		return true;
	}

	@Override
	public void onCurrentCityChanged(boolean isUserOperation) {
		updateView();
	}

	@Override
	public void onLocationLoaded() {
		// Both location outcomes close any open dialog and rebuild the view from the manager's
		// current info.
		dismissDialog();
		updateView();
	}

	@Override
	public void onLocationFailed() {
		dismissDialog();
		updateView();
	}

	@Override
	public void onRegionListLoaded() {
		
	}

	@Override
	public void onRegionListFailed() {
		
	}

	@Override
	public void onActionClick() {
		// Requests the location again with this activity as the callback; the results come back
		// through onLocationLoaded or onLocationFailed.
		LogicManagerProvider.getRegionLogicManager().fetchLocationInfo(this);
	}

	@Override
	public void onRegionSwitched() {
		dismissDialog();
		goToMain();
		// Reported after navigating away, with the saved city id, the current locale tag and the
		// source "startup".
		LogicManagerProvider.getStatLogicManager().reportSelectCity(LocaleUtils.getSavedCityId(), LocaleUtils.getCurrentLocaleTag(), "startup");
	}

	@Override
	public void onRegionSwitchFailed(String cityId, String languageId) {
		dismissDialog();
		// Confirm hands the failed city and language ids to RegionChooseSelectListener; cancel has
		// no listener and only closes the dialog.
		AlertDialog dlg = new AlertDialog.Builder(this)
			.setTitle(LocaleUtils.getString(R.string.region_choose_failed_domain))
			.setPositiveButton(LocaleUtils.getString(R.string.confirm), new RegionChooseSelectListener(this, cityId, languageId))
			.setNegativeButton(LocaleUtils.getString(R.string.cancel), null)
			.create();
		dlg.setCancelable(false);
		dlg.show();
	}
}
