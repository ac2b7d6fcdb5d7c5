/*
 * Screen for the advanced search filters, built on SearchConditionBaseActivity. On setup it loads
 * the current filter lists and maps each of the condition's selections onto matching entries from
 * those lists. The navigation bar's apply button then stores the opening time in the condition and
 * returns the condition as the activity result.
 */
package com.tencent.ibg.ipick.ui.activity.search.advance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationBackListenerFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory.NavigationItemType;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.ModuleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

public class SearchFilterActivity extends SearchConditionBaseActivity {


	@Override
	protected void initNavigationBar() {
		NavigationBar mNavigationBar = (NavigationBar) findViewById(R.id.android_custom_navigation_bar);
		mNavigationBar.setTitle(LocaleUtils.getString(R.string.advance_search));
		mNavigationBar.getTitleView().setTextColor(Color.WHITE);
		mNavigationBar.setLeftView(NavigationItemFactory.createView(this, NavigationItemType.IC_BACK_WHITE));
		mNavigationBar.setLeftClickListener(NavigationBackListenerFactory.createBackListener(this));
		// The activity itself handles taps on the apply button.
		mNavigationBar.setRightClickListener(this);
		mNavigationBar.setRightView(NavigationItemFactory.createView(this, NavigationItemType.TEXT_APPLY));
	}

	@Override
	public void initContentViews() {
		// The filter lists must be loaded before readIntentCondition, which looks the selections
		// up in them.
		advanceCombo = LogicManagerProvider.getSearchLogicManager().getAdvanceCombo();
		readIntentCondition();
	}

	// Replaces the selected filters with their matching entries from the current filter lists
	public void readIntentCondition() {
		// Range and price go through findModule, the other filters through findMatchingModules,
		// each against its own list from the combo.
		advanceCondition.setmSelectRangeFilter(ModuleUtils.findModule(advanceCondition.getmSelectRangeFilter(), advanceCombo.getmSearchRangeFilterList()));
		advanceCondition.setmSelectPriceFilter(ModuleUtils.findModule(advanceCondition.getmSelectPriceFilter(), advanceCombo.getmSearchPriceFilterList()));
		advanceCondition.setmSelectAreaFilter(ModuleUtils.findMatchingModules(advanceCondition.getmSelectAreaFilter(), advanceCombo.getmSearchAreaFilterList()));

		advanceCondition.setmSelectCouponFilter(ModuleUtils.findMatchingModules(advanceCondition.getmSelectCouponFilter(), advanceCombo.getmSearchCouponFilterList()));
		advanceCondition.setmSelectCuisineFilter(ModuleUtils.findMatchingModules(advanceCondition.getmSelectCuisineFilter(), advanceCombo.getmSearchCuisineFilterList()));
		advanceCondition.setmSelectFoodFilter(ModuleUtils.findMatchingModules(advanceCondition.getmSelectFoodFilter(), advanceCombo.getmSearchFoodFilterList()));
		advanceCondition.setmSearchHighlightFilter(ModuleUtils.findMatchingModules(advanceCondition.getmSearchHighlightFilter(), advanceCombo.getmSearchHighlightFilterList()));
	}

	@Override
	public void onSearchMenuClicked() {
		Intent resultIntent = new Intent();
		// An unchecked opening-time row stores 0 in place of a time.
		if (!openingTimeView.isChecked()){
			advanceCondition.setmSelectOpeningTime(0L);
		} else {
			// Stored in seconds: 1,500,000,000,123 ms becomes 1,500,000,000, and the leftover
			// milliseconds are dropped.
			advanceCondition.setmSelectOpeningTime(openingCalendar.getTimeInMillis() / 1000);
		}
		// The condition travels as an Intent extra under this key, so its type must be
		// serializable or parcelable.
		resultIntent.putExtra("KEY_SEARCH_ADVANCE_CONDITION", advanceCondition);
		setResult(Activity.RESULT_OK, resultIntent);
		// finish closes the screen so the result reaches the activity that started it.
		finish();
	}

}
