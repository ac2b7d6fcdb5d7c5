/*
 * Each time the TimePickerDialog is shown, asks its calendar view to adjust its dimensions to the
 * dialog.
 */
package com.tencent.ibg.ipick.ui.view.party.picker;

import android.content.DialogInterface;

class DialogShowListener implements DialogInterface.OnShowListener {
    final TimePickerDialog owner;

    DialogShowListener(TimePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        owner.calendarView.fixDialogDimens();
    }
}
