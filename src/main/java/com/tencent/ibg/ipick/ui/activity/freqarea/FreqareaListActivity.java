/*
 * Hosts two tabs, feeds and restaurants, for a frequent area group, plus a title popup for
 * switching between area collections. Both fragments are created and added to one container in
 * onCreate, and selectTab only shows one and hides the other, so neither is replaced. Area ids
 * reach both fragments through setAreaIds from three sources: the intent, the popup's onSelected,
 * and the result of the setting screen. onFreqareaInfo chooses between the no-result view, opening
 * the setting screen on the first empty result, and filling the title and popup and showing the
 * one-time guidance tip.
 */
package com.tencent.ibg.ipick.ui.activity.freqarea;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.freqarea.module.AreaGroup;
import com.tencent.ibg.ipick.logic.freqarea.protocol.GetFreqareaFeedsResponse;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.activity.search.KeywordProvider;
import com.tencent.ibg.ipick.ui.view.freqarea.FreqareaListener;
import com.tencent.ibg.ipick.ui.view.freqarea.FreqareaSettingPopupDialog;
import com.tencent.ibg.ipick.ui.view.guidance.GuidanceTipsPopup;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationBackListenerFactory;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultClickDelegate;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultView;
import com.tencent.ibg.ipick.ui.widget.IconCheckBox;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.VersionCheck;

import org.json.JSONObject;

public class FreqareaListActivity extends BaseAppActivity implements View.OnClickListener, FreqareaInfoCallback,
		KeywordProvider, FreqareaListener, NoResultClickDelegate {

	private FreqareaFeedsListFragment feedsFragment;
	private FreqareaRestListFragment restFragment;
	private IconCheckBox feedsTab, restTab;

	ImageView arrowView;
	private TextView mTitle;
	private PopupWindow popupWindow;
	private FreqareaSettingPopupDialog settingDialog;
	private AreaGroup titleInfo;
	private View divider;
	private ImageView tabIcon;
	/**
	 * Lets onFreqareaInfo open the setting screen by itself only the first time it sees no areas;
	 * later empty results only show the no-result view.
	 */
	private boolean firstLaunch = true;

	private NoResultView noResultView;
	private RelativeLayout anchorLayout;
	private RelativeLayout noResultContainer;
	
	/**
	 * 0 means the feeds tab and 1 the restaurants tab; loadIntentData sets it and initViews
	 * applies it through selectTab.
	 */
	private int tabIndex = 0;
	private String areaIds = "";
	
	private GuidanceTipsPopup guidanceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.freqarea_list_activity);

		feedsFragment = FreqareaFeedsListFragment.newInstance();
		restFragment = FreqareaRestListFragment.newInstance();

		// Has to run after both fragments exist, since it passes area ids to them, and before
		// initViews, which reads tabIndex and titleInfo.
		loadIntentData();
		
		feedsFragment.setUserVisibleHint(true);
		restFragment.setUserVisibleHint(true);

		// Both fragments share one container under separate tags; selectTab then hides one, so
		// each keeps its state while the other is shown.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.tab_fragment_container, feedsFragment, "TAG_FEEDS")
				.commitAllowingStateLoss();
		getSupportFragmentManager().beginTransaction()
				.add(R.id.tab_fragment_container, restFragment, "TAG_REST")
				.commitAllowingStateLoss();

		initViews();
	}

	private void loadIntentData() {
		// titleInfo is taken from a cached response, if one exists, before the intent is read.
		GetFreqareaFeedsResponse response = LogicManagerProvider.getConfigHelperLogicManager().getResponse(GetFreqareaFeedsResponse.class);
		if (response != null) {
			this.titleInfo = response.getFreqAreaTitleInfo();
		}
		
		if (getIntent() != null && getIntent().hasExtra("KEY_DATA_BUNDLE")) {
			JSONObject jsonObject = JsonUtil.parseObject(getIntent().getStringExtra("KEY_DATA_BUNDLE"));
			// Only a tab value of exactly restaurant selects tab 1; any other non-null value
			// selects 0, and a missing or null tab leaves the default 0.
			if (jsonObject.has("tab") && !jsonObject.isNull("tab")) {
				if ("restaurant".equals(JsonUtil.getString(jsonObject, "tab"))) {
					tabIndex = 1;
				} else {
					tabIndex = 0;
				}
			}
			
			String areaIds = JsonUtil.getString(jsonObject, "areaids");
			// An empty areaids value keeps the current ids, an empty string by default, instead of
			// clearing them.
			if (!TextUtils.isEmpty(areaIds)) {
				this.areaIds = areaIds;
			}
		}
		
		// Runs even without intent data, so both fragments always get a non-null ids string.
		feedsFragment.setAreaIds(areaIds);
		restFragment.setAreaIds(areaIds);
	}

	private void initViews() {

		mTitle = (TextView) findViewById(R.id.event_title);
		arrowView = (ImageView) findViewById(R.id.event_title_icon);
		feedsTab = (IconCheckBox) findViewById(R.id.action_feeds);
		restTab = (IconCheckBox) findViewById(R.id.action_rest);
		divider = findViewById(R.id.header_title_divider);
		tabIcon = (ImageView) findViewById(R.id.tab_header_search_icon);

		findViewById(R.id.header_left).setOnClickListener(NavigationBackListenerFactory.createBackListener(this));
		findViewById(R.id.event_add_icon).setOnClickListener(this);
		findViewById(R.id.info_text).setOnClickListener(this);
		anchorLayout = (RelativeLayout) findViewById(R.id.activity_root);

		mTitle.setOnClickListener(this);
		feedsTab.setOnClickListener(this);
		restTab.setOnClickListener(this);
		arrowView.setOnClickListener(this);

		// These checked states are overwritten by the selectTab call just below.
		restTab.setIconVisible(false);
		feedsTab.setIconVisible(false);
		restTab.setChecked(true);
		feedsTab.setChecked(false);
		restTab.setLabel(LocaleUtils.getString(R.string.restaurants_tab_label));
		feedsTab.setLabel(LocaleUtils.getString(R.string.feeds_tab_label));

		// Applies the tab from the intent only after both tabs and tabIcon have been looked up.
		selectTab(tabIndex);

		// With cached title info the popup is built right away, so its items are ready when the
		// title is tapped.
		if (titleInfo != null) {
			mTitle.setText(titleInfo.getTitle());
			showSettingPopup();
		}

		noResultView = (NoResultView) findViewById(R.id.noresult_container);
		noResultView.setClickDelegate(this);
		noResultContainer = (RelativeLayout) findViewById(R.id.event_info_container);
	}

	/**
	 * Any index other than 0 selects the restaurants tab; besides the tab states and the visible
	 * fragment, it swaps the header icon between the write and filter images.
	 */
	public void selectTab(int index) {
		if (index == 0) {
			feedsTab.setChecked(true);
			restTab.setChecked(false);
			getSupportFragmentManager().beginTransaction()
					.show(feedsFragment).hide(restFragment)
					.commitAllowingStateLoss();
			tabIcon.setImageDrawable(LocaleUtils.getDrawable(R.drawable.icon_feed_write));
			
			AnalyticsEvents.trackFrequentAreaTab("feed");
		} else {
			feedsTab.setChecked(false);
			restTab.setChecked(true);
			getSupportFragmentManager().beginTransaction()
					.show(restFragment).hide(feedsFragment)
					.commitAllowingStateLoss();
			tabIcon.setImageDrawable(LocaleUtils.getDrawable(R.drawable.ic_navigationbar_filter));
			
			AnalyticsEvents.trackFrequentAreaTab("restaurant");
		}
	}

	/**
	 * The first call inflates the dialog and wraps it in a popup window; later calls only reload
	 * its items from titleInfo. Neither path puts the popup on screen, which toggleSettingPopup
	 * does with showAtLocation.
	 */
	protected void showSettingPopup() {
		if (popupWindow == null) {
			LayoutInflater inflater = LayoutInflater.from(this);
			settingDialog = (FreqareaSettingPopupDialog) inflater.inflate(
					R.layout.freqarea_top_setting_titles, null);
			settingDialog
					.setItems(titleInfo == null ? null : titleInfo
							.getCollections());
			settingDialog.setListener(this);
			settingDialog.show();
			settingDialog
					.setOnFocusChangeListener(new FreqareaSearchFocusListener(
							this));
			// The true argument makes the popup focusable.
			popupWindow = new PopupWindow(settingDialog,
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
			popupWindow.setAnimationStyle(R.style.PopupToRestaurantSortHint);
			// Color 0 gives a fully transparent background drawable.
			ColorDrawable dw = new ColorDrawable(0);
			popupWindow.setBackgroundDrawable(dw);
			popupWindow.update();
			popupWindow
					.setOnDismissListener(new FreqareaPopupDismissListener(this));
		} else {
			settingDialog.setItems(titleInfo.getCollections());
			settingDialog.show();
		}
	}

	protected void toggleSettingPopup() {
		// Builds the popup on first use so the showing check below has a window to test.
		if (popupWindow == null) {
			showSettingPopup();
		}
		if (!popupWindow.isShowing()) {
			// Placed at the top center and pushed down by getPopupYOffset; the arrow turns to
			// point up while the popup is open.
			popupWindow.showAtLocation(mTitle, Gravity.TOP | Gravity.CENTER_HORIZONTAL,
					0, getPopupYOffset(anchorLayout));
			arrowView.setImageResource(R.drawable.popup_arrow_up);
		} else {
			dismissSettingPopup();
		}
	}
	
	private int getPopupYOffset(View anchor) {
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		// Example: an anchor whose top is at y 200 on screen, with height 100 and a dimen of 20
		// px, gives 200 + 100 − 20 = 280 px from the top.
		return location[1] + anchor.getHeight() - LocaleUtils.getPixelSizeOrInteger(R.dimen.freq_area_popup_yoffset);
	}

	protected void dismissSettingPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		// Tapping the title, its arrow or the info text toggles the popup and closes the guidance
		// tip.
		case R.id.event_title_icon:
		case R.id.event_title:
		// fall through
		case R.id.info_text:
			toggleSettingPopup();
			dismissGuidance();
			break;
			
		case R.id.event_add_icon:
			// The same button posts a feed on the feeds tab and opens the restaurant area filter
			// on the other tab.
			if (feedsTab.isChecked()) {
				LogicManagerProvider.getRestaurantLogicManager().openPostFeeds(this, "", 4, null);
				AnalyticsEvents.trackAccessPostFeed("frequentarea");
			} else {
				if (restFragment != null) {
					restFragment.openAreaFilter();
				}
			}
			break;
		case R.id.action_feeds:
			selectTab(0);
			break;
		case R.id.action_rest:
			selectTab(1);
			break;
		default:
			break;
		}
	}

	/**
	 * Stores info even when it is empty, so a later showSettingPopup reads the latest collections.
	 */
	@Override
	public void onFreqareaInfo(AreaGroup info) {
		titleInfo = info;

		if (info == null || info.isEmpty()) {
			if (firstLaunch) {
				firstLaunch = false;
				openSettingActivity();
			}
			noResultContainer.setVisibility(View.VISIBLE);
			noResultView.setVisibility(View.VISIBLE);
			noResultView.applyResultType("BTN_SETTING");
		} else {
			noResultContainer.setVisibility(View.GONE);
			noResultView.setVisibility(View.GONE);
			mTitle.setText(info.getTitle());
			showSettingPopup();
			showGuidance();
		}

	}

	@Override
	protected void onStop() {
		super.onStop();

		// Closes the popup so it is not left open over a stopped activity.
		dismissSettingPopup();
	}

	private void openSettingActivity() {
		Intent intent = new Intent(getApplicationContext(),
				FreqareaSettingActivity.class);
		// 23 is the request code that onActivityResult checks for.
		startActivityForResult(intent, 23);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK with request code 23 acts here; the setting screen is expected to
		// return an intent whose KEY_DATA_ID value becomes the ids for both fragments.
		if (resultCode == RESULT_OK) {
			if (requestCode == 23) {
				noResultContainer.setVisibility(View.GONE);
				noResultView.setVisibility(View.GONE);
				String areaIds = data.getStringExtra("KEY_DATA_ID");
				if (restFragment != null) {
					restFragment.setAreaIds(areaIds);
				}
				if (feedsFragment != null) {
					feedsFragment.setAreaIds(areaIds);
				}
			}
		}
	}

	/**
	 * Choosing a collection in the popup sets the title, closes the popup and sends the collection
	 * id to both fragments as their area ids.
	 */
	@Override
	public void onSelected(String title, String id) {
		mTitle.setText(title);
		dismissSettingPopup();
		if (restFragment != null) {
			restFragment.setAreaIds(id);
		}
		if (feedsFragment != null) {
			feedsFragment.setAreaIds(id);
		}
	}
	
	private void showGuidance() {
		// The tip is shown only while the stored key version for this screen does not match, and
		// the key version is saved right after showing it.
		if (VersionCheck.isKeyVersionMismatch("FreqareaListActivity")) {
			if (guidanceView == null) {
				guidanceView = GuidanceTipsPopup.create(this);
			}
			// Puts the tip's text near the right edge: screen width minus a margin, for example
			// 1080 − 60 = 1020 px.
			int xoffset = DeviceInfo.getScreenWidth(getApplicationContext()) - 
					getResources().getDimensionPixelSize(R.dimen.freq_area_list_popup_margin_right);
			guidanceView.showTextAt(LocaleUtils.getString(R.string.freqarea_guidance_tips), xoffset, 
					1).showAtLocation(mTitle,
					Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, getPopupYOffset(anchorLayout));
			VersionCheck.saveKeyVersion("FreqareaListActivity");
		}
	}

	private void dismissGuidance() {
		if (guidanceView != null) {
			guidanceView.dismiss();
			// Clearing the field makes the next showGuidance create a new popup.
			guidanceView = null;
		}
	}

	/**
	 * Closes the guidance tip whenever the screen is paused.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		dismissGuidance();
	}

	/**
	 * Closes the popup before opening the setting screen.
	 */
	@Override
	public void onAddClicked() {
		dismissSettingPopup();
		openSettingActivity();
	}

	@Override
	public void onActionClick() {
		openSettingActivity();
	}

	/**
	 * Supplies the restaurant fragment's current sort value as the keyword, or an empty string
	 * when it has no search condition.
	 */
	@Override
	public String getKeyword() {
		if (restFragment != null && restFragment.getSearchCondition() != null) {
			return restFragment.getSearchCondition().getmSort();
		}
		
		return "";
	}
}
