/*
 * Handles the feed tab's post button: it opens the post-feed screen through the restaurant logic
 * manager, passing an empty string, 3 and null, then records an analytics event tagged "feed_tab".
 */
package com.tencent.ibg.ipick.ui.activity.entry;

import android.view.View;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;

class FeedsEntryClickListener implements View.OnClickListener {
    final FeedsEntryLazyFragment fragment;

    FeedsEntryClickListener(FeedsEntryLazyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LogicManagerProvider.getRestaurantLogicManager().openPostFeeds(fragment.getActivity(), "", 3, null);
        AnalyticsEvents.trackAccessPostFeed("feed_tab");
    }
}
