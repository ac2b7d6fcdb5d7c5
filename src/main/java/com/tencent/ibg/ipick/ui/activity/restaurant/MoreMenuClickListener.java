/*
 * Handles taps on the navigation bar's right-hand item. It opens the share dialog once the
 * restaurant detail is loaded, and it reports a "More" click to the stat manager in every case.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.util.LocaleUtils;

class MoreMenuClickListener implements View.OnClickListener
{
    final RestaurantDetailActivity activity;

    MoreMenuClickListener(RestaurantDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Sharing needs the loaded detail, so before the detail arrives a tap is only reported.
        if (activity.restaurantDetail != null)
        {
            activity.shareRestaurant();
            AnalyticsEvents.trackTopbarShareButton(LocaleUtils.getString(R.string.share_restaurant_discover));
        }
        LogicManagerProvider.getStatLogicManager().reportRestaurantButtonClick(activity.restaurantId, "More");
    }
}
