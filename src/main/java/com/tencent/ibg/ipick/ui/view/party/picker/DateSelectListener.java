/*
 * Copies a date chosen on the calendar into the TimePickerDialog's pending value and refreshes the
 * title.
 */
package com.tencent.ibg.ipick.ui.view.party.picker;

import com.tencent.ibg.ipick.ui.widget.calendar.CalendarDateListener;

import java.util.Calendar;
import java.util.Date;

class DateSelectListener implements CalendarDateListener {
    final TimePickerDialog owner;

    DateSelectListener(TimePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDateChanged(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Only year, month and day are replaced; the hour and minute already picked on the wheels
        // stay.
        owner.pending.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        owner.dialog.setTitle(owner.formatTitle());
    }

    @Override
    public void onDateUnselected(Date date) {
        //nothing to do here
    }
}
