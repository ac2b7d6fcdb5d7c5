/*
 * Asks the user to confirm deleting the current preview picture. The title and button labels come
 * from localized strings. Only the positive button acts, through the activity's
 * deleteClickListener.
 */
package com.tencent.ibg.ipick.ui.activity.pictureviewer;

import android.app.AlertDialog;
import android.view.View;

import com.tencent.ibg.ipick.util.LocaleUtils;

class PreviewPictureDeleteListener implements View.OnClickListener {

    final PreviewPictureActivity activity;

    PreviewPictureDeleteListener(PreviewPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(LocaleUtils.getString(2131099779));
        builder.setPositiveButton(LocaleUtils.getString(2131099755), activity.deleteClickListener);
        // A null listener means the negative button only closes the dialog.
        builder.setNegativeButton(LocaleUtils.getString(2131099751), null);
        builder.show();
    }
}
