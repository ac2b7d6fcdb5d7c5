/*
 * Positive-button handler for deleting a user message. It dismisses the dialog, shows a "deleting"
 * progress dialog when the context is a DialogController, and then requests deletion under the
 * "feedsmsg" category. Unlike the system variant, it holds the summary view directly.
 */
package com.tencent.ibg.ipick.ui.view.message;

import android.content.DialogInterface;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.util.LocaleUtils;

class UserMessageDeleteListener implements DialogInterface.OnClickListener {
    final UserMessageSummaryView summaryView;
    UserMessageDeleteListener(UserMessageSummaryView summaryView) {
        this.summaryView = summaryView;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (this.summaryView.getContext() instanceof DialogController) {
            ((DialogController) this.summaryView.getContext()).showProgressDialog(LocaleUtils.getString(R.string.message_delete));
        }

        if (null != this.summaryView.feeds) {
            // The id sent for deletion is the feed's own id.
            LogicManagerProvider.getMessageLogicManager().deleteMessage(this.summaryView.feeds.getmId(), this.summaryView, "feedsmsg");
        }
    }
}
