package com.tencent.ibg.ipick.ui.activity.pictureviewer;

import android.view.View;

import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.util.LocaleUtils;

class FeedsCloseClickListener implements View.OnClickListener {

    final FeedsPictureViewerActivity activity;

    FeedsCloseClickListener(FeedsPictureViewerActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the share dialog on each click, and sends the analytics event after it.
     */
    @Override
    public void onClick(View v) {
        activity.showShareDialog();
        AnalyticsEvents.trackTopbarShareButton(
                LocaleUtils.getString(2131100412));
    }
}
