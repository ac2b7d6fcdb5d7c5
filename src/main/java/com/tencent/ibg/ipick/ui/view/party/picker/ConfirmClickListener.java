/*
 * OK button of TimePickerDialog: commits a copy of pending as the new selected value and passes
 * its Date to the listener when one is set.
 */
package com.tencent.ibg.ipick.ui.view.party.picker;

import android.content.DialogInterface;

import java.util.Calendar;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final TimePickerDialog owner;

    ConfirmClickListener(TimePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.selected = (Calendar) owner.pending.clone();
        if (owner.listener != null)
            owner.listener.onDateSelected(owner.selected.getTime());
    }
}
