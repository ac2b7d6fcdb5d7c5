/*
 * Handles a tap on a system message summary. If the bound summary is unread, it first asks the
 * message logic manager to update that message's state under the "systemmsg" category, passing the
 * summary view along. It then executes the summary's JSON action in the view's context.
 */
package com.tencent.ibg.ipick.ui.view.message;

import android.view.View;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.ui.action.ActionProcessor;

class SystemMessageClickListener implements View.OnClickListener {
    final SystemMessageSummaryView summaryView;

    SystemMessageClickListener(SystemMessageSummaryView summaryView) {
        this.summaryView = summaryView;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens until a summary has been bound to the view.
        if (null != this.summaryView.summary) {
            if (!this.summaryView.summary.getmHasRead()) {
                LogicManagerProvider.getMessageLogicManager().updateMessageState(this.summaryView.summary.getmMessageId(), this.summaryView, "systemmsg");
            }
            // The action runs whether the message was already read or not, and only after the
            // state update has been requested.
            ActionProcessor.executeJsonAction(this.summaryView.getContext(), this.summaryView.summary.getmAction());
        }
    }
}
