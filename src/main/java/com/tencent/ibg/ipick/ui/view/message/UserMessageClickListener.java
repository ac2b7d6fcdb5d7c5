/*
 * Handles a tap on a user message row. It logs a click analytics event with the feed's id and then
 * executes the feed's JSON action in the view's context.
 */
package com.tencent.ibg.ipick.ui.view.message;

import android.view.View;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.ui.action.ActionProcessor;

class UserMessageClickListener implements View.OnClickListener {
    final UserMessageSummaryView summaryView;

    UserMessageClickListener(UserMessageSummaryView summaryView) {
        this.summaryView = summaryView;
    }

    @Override
    public void onClick(View view) {
        // Taps on feeds with an empty action are neither tracked nor acted on. feeds is read
        // without a null check, so it must be bound before a tap.
        if (!StringUtil.isEmpty(this.summaryView.feeds.getmAction())) {
            AnalyticsEvents.trackUserMsgClick(this.summaryView.feeds.getmId());
            ActionProcessor.executeJsonAction(this.summaryView.getContext(), this.summaryView.feeds.getmAction());
        }
    }
}
