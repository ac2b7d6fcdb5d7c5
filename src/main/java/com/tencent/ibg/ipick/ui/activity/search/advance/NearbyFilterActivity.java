/*
 * Filter screen for the nearby list, using the nearby combo from the search logic manager. Unlike
 * the main advanced screen it runs no search and hands the condition back to its caller. Its
 * incoming area selections are not matched again against the combo. Back uses the shared back
 * listener; apply is the only path that sets a result.
 */
package com.tencent.ibg.ipick.ui.activity.search.advance;

import android.content.Intent;
import android.graphics.Color;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationBackListenerFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

public class NearbyFilterActivity extends SearchConditionBaseActivity{

    @Override
    public void initContentViews() {
        advanceCombo = LogicManagerProvider.getSearchLogicManager().getNearbyAdvanceCombo();
    }

    @Override
    protected void initNavigationBar() {
        NavigationBar navigationBar =(NavigationBar) findViewById(R.id.android_custom_navigation_bar);
        navigationBar.setTitle(LocaleUtils.getString(R.string.filter_title));
        navigationBar.getTitleView().setTextColor(Color.WHITE);
        navigationBar.setLeftView(NavigationItemFactory.createView(this, NavigationItemFactory.NavigationItemType.IC_BACK_WHITE));
        navigationBar.setLeftClickListener(NavigationBackListenerFactory.createBackListener(this));
        navigationBar.setRightClickListener(this);
        navigationBar.setRightView(NavigationItemFactory.createView(this,
                NavigationItemFactory.NavigationItemType.TEXT_APPLY));
    }

    /**
     * An unchecked opening time is written as 0, the value the main advanced screen reads as
     * unchecked; otherwise the calendar's time is stored in whole seconds.
     */
    @Override
    public void onSearchMenuClicked() {
        Intent intent = new Intent();

        if (!openingTimeView.isChecked()){
            advanceCondition.setmSelectOpeningTime(0L);
        } else {
            advanceCondition.setmSelectOpeningTime(openingCalendar.getTimeInMillis() / 1000);
        }
        intent.putExtra("KEY_SEARCH_ADVANCE_CONDITION",advanceCondition);

        setResult(RESULT_OK,intent);
        finish();
    }
}
