package com.tencent.ibg.ipick.ui.widget.calendar;

import java.util.Date;

/**
 * Told when a day is picked in a CalendarPickerView, or the picked day is let go.
 */
public interface CalendarDateListener {
    public void onDateChanged(Date date);

    public void onDateUnselected(Date date);
}
