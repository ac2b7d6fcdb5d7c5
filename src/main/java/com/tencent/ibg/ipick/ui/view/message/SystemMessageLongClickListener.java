/*
 * Offers deletion of a system message on long press. For a logged-in account it shows a confirm
 * dialog whose delete button is a SystemMessageDeleteListener holding this listener, and whose
 * cancel button only closes the dialog.
 */
package com.tencent.ibg.ipick.ui.view.message;

import android.app.AlertDialog;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.util.LocaleUtils;

class SystemMessageLongClickListener implements View.OnLongClickListener {
    final SystemMessageSummaryView summaryView;
    SystemMessageLongClickListener(SystemMessageSummaryView summaryView) {
        this.summaryView = summaryView;
    }
    @Override
    public boolean onLongClick(View view) {
        // Returning false leaves the long press unconsumed and shows no dialog.
        if (!LogicManagerProvider.getAccountLogicManager().isLoggedIn()) {
            return false;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this.summaryView.getContext());
        builder.setTitle(LocaleUtils.getString(R.string.popup_menu_delete_comment));
        builder.setPositiveButton(LocaleUtils.getString(R.string.delete_confirm), new SystemMessageDeleteListener(this));
        builder.setNegativeButton(LocaleUtils.getString(R.string.cancel), null);
        builder.show();
        // True marks the long press as consumed, so no further long-click handling follows.
        return true;
    }
}
