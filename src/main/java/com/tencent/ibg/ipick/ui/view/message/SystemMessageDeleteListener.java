/*
 * Positive-button handler for the system message delete dialog. It dismisses the dialog, then
 * shows a "deleting" progress dialog if the hosting context is a DialogController. It then asks
 * the message logic manager to delete the bound summary's message under "systemmsg". It reaches
 * the summary view through the long-click listener that created it.
 */
package com.tencent.ibg.ipick.ui.view.message;

import android.content.DialogInterface;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.util.LocaleUtils;

class SystemMessageDeleteListener implements DialogInterface.OnClickListener {
    final SystemMessageLongClickListener listener;
    SystemMessageDeleteListener(SystemMessageLongClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Other context types get no progress indicator, but the delete request is still made.
        if (this.listener.summaryView.getContext() instanceof DialogController) {
            ((DialogController)this.listener.summaryView.getContext()).showProgressDialog(LocaleUtils.getString(R.string.message_delete));
        }

        if (null != this.listener.summaryView.summary) {
            // The summary view is handed to deleteMessage together with the message id and
            // category.
            LogicManagerProvider.getMessageLogicManager().deleteMessage(this.listener.summaryView.summary.getmMessageId(), this.listener.summaryView, "systemmsg");
        }
    }
}
