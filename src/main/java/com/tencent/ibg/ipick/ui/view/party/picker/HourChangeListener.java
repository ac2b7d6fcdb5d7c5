/*
 * Writes the hour wheel's value into the TimePickerDialog's pending time and refreshes the title.
 * Setting HOUR_OF_DAY keeps the pending date and minute, so 14 on the wheel turns 09:30 into
 * 14:30.
 */
package com.tencent.ibg.ipick.ui.view.party.picker;

import com.tencent.ibg.ipick.ui.widget.numberpick.NumberPicker;
import com.tencent.ibg.ipick.ui.widget.numberpick.NumberPickerListener;

import java.util.Calendar;

class HourChangeListener implements NumberPickerListener {
    final TimePickerDialog owner;

    HourChangeListener(TimePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldHour, int newHour) {
        // Reads the wheel's current value, an hour of day from 0 to 23.
        owner.pending.set(Calendar.HOUR_OF_DAY, numberPicker.getValue());
        owner.dialog.setTitle(owner.formatTitle());
    }
}
