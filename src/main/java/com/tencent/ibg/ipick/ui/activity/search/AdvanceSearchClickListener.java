/*
 * Opens the advanced search screen when the advanced search button is tapped, after logging an
 * analytics event. In pick mode the screen is started for a result; otherwise it is simply
 * launched.
 */
package com.tencent.ibg.ipick.ui.activity.search;

import android.content.Intent;
import android.view.View;

import com.tencent.ibg.ipick.logic.search.logicmanager.ChooseRestaurantTypeManager;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.ui.activity.search.advance.AdvanceSearchActivity;

/**
 * Advanced search listener for the advanced search button in SearchActivity.
 */
class AdvanceSearchClickListener implements View.OnClickListener {

    final SearchActivity activity;

    AdvanceSearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AnalyticsEvents.trackAdvSearchButton();
        Intent intent = new Intent(activity, AdvanceSearchActivity.class);
        // In pick mode the outcome comes back to SearchActivity's onActivityResult with request
        // code 21.
        if (ChooseRestaurantTypeManager.getInstance().isGoForPick()) {
            activity.startActivityForResult(intent, 21);
        } else {
            activity.startActivity(intent);
        }
    }
}
