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
        // Reads the wheel's current value. A value of 24 rolls pending into the next day at hour
        // 0.
        owner.pending.set(Calendar.HOUR_OF_DAY, numberPicker.getValue());
        owner.dialog.setTitle(owner.formatTitle());
    }
}
