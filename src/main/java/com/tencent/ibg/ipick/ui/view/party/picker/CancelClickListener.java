/*
 * Cancel button of TimePickerDialog: closes the dialog and resets pending to a copy of selected,
 * so edits made while it was open are discarded.
 */
package com.tencent.ibg.ipick.ui.view.party.picker;

import android.content.DialogInterface;

import java.util.Calendar;

class CancelClickListener implements DialogInterface.OnClickListener {
    final TimePickerDialog owner;

    CancelClickListener(TimePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.pending = (Calendar) owner.selected.clone();
    }
}
