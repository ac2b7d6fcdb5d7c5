/*
 * Writes the minute wheel's choice into the TimePickerDialog's pending time and refreshes the
 * title.
 */
package com.tencent.ibg.ipick.ui.view.party.picker;

import com.tencent.ibg.ipick.ui.widget.numberpick.NumberPicker;
import com.tencent.ibg.ipick.ui.widget.numberpick.NumberPickerListener;

import java.util.Calendar;

class MinuteChangeListener implements NumberPickerListener {
    final TimePickerDialog owner;

    MinuteChangeListener(TimePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldMinute, int newMinute) {
        int index = numberPicker.getValue();
        // The wheel holds indexes 0 to 3, so index 2 sets minute 30.
        owner.pending.set(Calendar.MINUTE, index * 15);
        owner.dialog.setTitle(owner.formatTitle());
    }
}
