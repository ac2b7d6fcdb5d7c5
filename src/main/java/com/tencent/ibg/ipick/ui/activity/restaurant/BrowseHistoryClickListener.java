/*
 * Clears the browse history on click: shows a progress dialog, then asks the restaurant logic
 * manager to clear it, passing the activity's context as the listener for the outcome.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.VisibilityListener;
import com.tencent.ibg.ipick.util.LocaleUtils;

class BrowseHistoryClickListener implements View.OnClickListener
{
    final BrowseHistoryListActivity activity;

    BrowseHistoryClickListener(BrowseHistoryListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.showProgressDialog(LocaleUtils.getString(R.string.send));
        // activityContext must implement VisibilityListener, or this cast fails when the click
        // arrives.
        LogicManagerProvider.getRestaurantLogicManager().clearBrowseHistory((VisibilityListener) activity.activityContext);
    }
}
