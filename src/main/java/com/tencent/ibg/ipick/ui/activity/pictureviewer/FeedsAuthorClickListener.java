/*
 * Handles a tap on the feed author in the feeds picture viewer. It logs the big-picture user-icon
 * event, then runs the "userfeeds" action with the author id read from activity.feedsInfo when the
 * click happens.
 */
package com.tencent.ibg.ipick.ui.activity.pictureviewer;

import android.view.View;

import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;

class FeedsAuthorClickListener implements View.OnClickListener {

    final FeedsPictureViewerActivity activity;

    FeedsAuthorClickListener(FeedsPictureViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsEvents.trackFeedsBigPicUserIcon();
        ActionPerformerFactory.performAction("userfeeds", activity.feedsInfo.getmAuthorId(), activity);
    }
}
