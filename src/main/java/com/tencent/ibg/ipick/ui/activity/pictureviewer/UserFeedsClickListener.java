/*
 * Handles a tap on the user in the user picture viewer. It logs the big-picture user-icon event,
 * then runs the "userfeeds" action with activity.dataId.
 */
package com.tencent.ibg.ipick.ui.activity.pictureviewer;

import android.view.View;

import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;

class UserFeedsClickListener implements View.OnClickListener {

    final UserPictureViewerActivity activity;

    UserFeedsClickListener(UserPictureViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsEvents.trackFeedsBigPicUserIcon();
        ActionPerformerFactory.performAction("userfeeds", activity.dataId, activity);
    }
}
