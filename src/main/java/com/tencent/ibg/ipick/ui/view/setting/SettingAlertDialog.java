/*
 * Builds and shows a two-button alert dialog whose title is a custom view inflated from a layout.
 * The listener stored by setClickListener is attached to both buttons, so it has to be set before
 * showDialog is called, and its onClick tells the buttons apart by the which argument.
 */
package com.tencent.ibg.ipick.ui.view.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;

public class SettingAlertDialog {
    DialogInterface.OnClickListener clickListener;
    AlertDialog.Builder builder;

    /**
     * Nothing happens when context is null. Each call creates a new builder and a new dialog.
     */
    public void showDialog(final Context context, final String title, final String btnTextConfirm, final String btnTextCancel) {
        if (context != null) {
            builder = new AlertDialog.Builder(context);
            View customTitle = LayoutInflater.from(context).inflate(R.layout.setting_dialog_custom_title, null);
            TextView titleText = (TextView) customTitle.findViewById(R.id.title);

            titleText.setText(title);
            builder.setCustomTitle(customTitle);

            // The listener is read when the button is added, so changing it after showDialog does
            // not affect a dialog that is already open.
            builder.setPositiveButton(btnTextConfirm, clickListener);
            builder.setNegativeButton(btnTextCancel, clickListener);

            builder.show();
        }

    }

    public void setClickListener(final DialogInterface.OnClickListener listener) {
        this.clickListener = listener;
    }
}
