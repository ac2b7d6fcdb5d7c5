/*
 * Forwards a cancel of the dialog to the owning ShareDialog by calling its notifyCancel, whichever
 * DialogInterface fired it.
 */
package com.tencent.ibg.ipick.ui.view.share;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final ShareDialog dialog;

    CancelListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.dialog.notifyCancel();
    }
}
