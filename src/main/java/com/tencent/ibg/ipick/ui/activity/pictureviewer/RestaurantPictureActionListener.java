package com.tencent.ibg.ipick.ui.activity.pictureviewer;

import android.view.View;

import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.util.LocaleUtils;

class RestaurantPictureActionListener implements View.OnClickListener {

    final RestaurantPictureViewerActivity activity;

    RestaurantPictureActionListener(RestaurantPictureViewerActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the share dialog, then logs a top bar share button event under a localized label.
     */
    @Override
    public void onClick(View v) {
        activity.showShareDialog();
        AnalyticsEvents.trackTopbarShareButton(
                LocaleUtils.getString(2131100451));
    }
}
