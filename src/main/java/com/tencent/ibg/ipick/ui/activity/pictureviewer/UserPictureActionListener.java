package com.tencent.ibg.ipick.ui.activity.pictureviewer;

import android.view.View;

import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.util.LocaleUtils;

class UserPictureActionListener implements View.OnClickListener {

    final UserPictureViewerActivity activity;

    UserPictureActionListener(UserPictureViewerActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the share dialog, then logs a top bar share button event with this viewer's label.
     */
    @Override
    public void onClick(View v) {
        activity.showShareDialog();
        AnalyticsEvents.trackTopbarShareButton(
                LocaleUtils.getString(2131100470));
    }
}
