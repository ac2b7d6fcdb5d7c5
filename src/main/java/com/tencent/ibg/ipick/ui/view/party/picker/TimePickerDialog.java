/*
 * Lets the user choose a date and a quarter-hour time in a dialog and reports the result through a
 * DateCallback on confirm. Two Calendars are kept: selected holds the last confirmed value and
 * pending holds edits in progress. The calendar and wheel listeners write only to pending and
 * refresh the title from it. Confirming copies pending into selected and calls the listener, while
 * cancelling copies selected back into pending. The dialog and its views are built on the first
 * show and reused, and each show re-syncs the widgets from selected.
 */
package com.tencent.ibg.ipick.ui.view.party.picker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.widget.calendar.CalendarPickerView;
import com.tencent.ibg.ipick.ui.widget.numberpick.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimePickerDialog {
    Dialog dialog;
    CalendarPickerView calendarView;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;
    private Context context;
    /**
     * Upper bound for the calendar, one year after construction; the lower bound is the moment the
     * calendar is first set up.
     */
    private Calendar maxDate;
    private SimpleDateFormat formatter;
    DateCallback listener;
    Calendar selected;
    /**
     * Changes made while the dialog is open; they become selected only on confirm.
     */
    Calendar pending;

    public TimePickerDialog(Context context, long initTime) {
        this.context = context;

        maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, 1);

        formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        selected = Calendar.getInstance();

        // initTime is in seconds since the epoch. A value of 0 means no time was given and yields
        // today at 12:15, with the current seconds kept.
        if (initTime == 0) {
            selected.set(Calendar.HOUR_OF_DAY, 12);
            selected.set(Calendar.MINUTE, 15);
        } else {
            selected.setTimeInMillis(initTime * 1000L);
        }

        pending = (Calendar) selected.clone();
    }

    public static TimePickerDialog newInstance(Context context, long initTime) {
        return new TimePickerDialog(context, initTime);
    }

    public void show() {
        if (dialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_time_picker, null, false);
            setupCalendar(view);
            setupTimePickers(view);
            buildDialog(view);
            dialog.setOnShowListener(new DialogShowListener(this));
            dialog.setCancelable(false);
        }

        // Widgets are reset from selected on every show, so a reopened dialog shows the last
        // confirmed value.
        calendarView.selectDate(selected.getTime(), false);

        hourPicker.setValue(selected.get(Calendar.HOUR_OF_DAY));
        // Minutes map to the wheel index by integer division: 45 gives 3, and 40 gives 2, which is
        // labelled 30.
        minutePicker.setValue(selected.get(Calendar.MINUTE) / 15);
        dialog.setTitle(formatTitle());
        dialog.show();
    }

    private void setupCalendar(View view) {
        calendarView = (CalendarPickerView) view.findViewById(R.id.date_picker_calendar);
        calendarView.init(new Date(System.currentTimeMillis()), maxDate.getTime());
        calendarView.setOnDateSelectedListener(new DateSelectListener(this));
    }

    private void setupTimePickers(View view) {
        hourPicker = (NumberPicker) view.findViewById(R.id.time_picker_hour);
        minutePicker = (NumberPicker) view.findViewById(R.id.time_picker_minute);

        minutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Hours run from 0 to 23, matching Calendar.HOUR_OF_DAY.
        hourPicker.setMaxValue(23);
        hourPicker.setMinValue(0);
        hourPicker.setFormatter(NumberPicker.getFormatter());
        hourPicker.setOnValueChangedListener(new HourChangeListener(this));

        // Minutes are picked in 15-minute steps
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(3);

        String[] labels = new String[minutePicker.getMaxValue() + 1];
        for (int i = 0; i < labels.length; i++) {
            // Labels are 00, 15, 30 and 45; MinuteChangeListener multiplies the index by 15 to get
            // back the minute.
            labels[i] = i == 0 ? "00" : String.valueOf(i * 15);
        }
        minutePicker.setDisplayedValues(labels);
        minutePicker.setOnValueChangedListener(new MinuteChangeListener(this));
    }

    private void buildDialog(View view) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(formatTitle())
                .setView(view)
                .setNeutralButton(R.string.action_cancel, new CancelClickListener(this))
                .setPositiveButton(R.string.action_ok, new ConfirmClickListener(this))
                .create();
    }

    final String formatTitle() {
        return String.format("Time: %s", formatter.format(pending.getTime()));
    }

    public TimePickerDialog setListener(DateCallback listener) {
        this.listener = listener;
        return this;
    }
}
