/*
 * Click handler that dismisses the dialog held in the ShareDialog's dialog field, whichever view
 * was clicked.
 */
package com.tencent.ibg.ipick.ui.view.share;

import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener {
    final ShareDialog dialog;

    DismissClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
