/*
 * Reports each dismissal of the dialog to ShareDialog through notifyCancel, the same call
 * CancelListener makes when the dialog is cancelled.
 */
package com.tencent.ibg.ipick.ui.view.share;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final ShareDialog dialog;

    DismissListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog.notifyCancel();
    }
}
