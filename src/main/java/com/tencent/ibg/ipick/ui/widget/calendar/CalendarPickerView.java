package com.tencent.ibg.ipick.ui.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.CalendarView;

import java.util.Calendar;
import java.util.Date;

/**
 * A month calendar on which one day between the dates given to init can be picked.
 */
public class CalendarPickerView extends CalendarView implements CalendarView.OnDateChangeListener {

    private CalendarDateListener dateListener;
    private Date selectedDate;

    public CalendarPickerView(Context context) {
        super(context);
        super.setOnDateChangeListener(this);
    }

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnDateChangeListener(this);
    }

    /** Days from minDate's day up to maxDate can be picked; minDate starts out picked. */
    public void init(Date minDate, Date maxDate) {
        Calendar minDay = Calendar.getInstance();
        minDay.setTime(minDate);
        minDay.set(Calendar.HOUR_OF_DAY, 0);
        minDay.set(Calendar.MINUTE, 0);
        minDay.set(Calendar.SECOND, 0);
        minDay.set(Calendar.MILLISECOND, 0);
        setMinDate(minDay.getTimeInMillis());
        setMaxDate(maxDate.getTime());
        selectedDate = minDate;
        // setDate skips the day the calendar already holds (today), which would leave its weeks at
        // the scroll its constructor stored; going to another day first makes it show minDate's weeks
        setDate(maxDate.getTime());
        setDate(minDate.getTime(), false, true);
    }

    /** Picks date and shows its month; a date outside the range is not picked and gives false. */
    public boolean selectDate(Date date, boolean smoothScroll) {
        if (date.getTime() < getMinDate() || date.getTime() > getMaxDate()) {
            return false;
        }
        selectedDate = date;
        setDate(date.getTime(), smoothScroll, true);
        return true;
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    public void setOnDateSelectedListener(CalendarDateListener listener) {
        this.dateListener = listener;
    }

    /**
     * Called once the calendar is shown in a dialog: keeps its size fixed at what it measures now,
     * so the dialog does not jump when months of another height are shown, and shows the picked
     * month again.
     */
    public void fixDialogDimens() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && getMeasuredHeight() > 0) {
            params.width = getMeasuredWidth();
            params.height = getMeasuredHeight();
            setLayoutParams(params);
        }
        if (selectedDate != null) {
            setDate(selectedDate.getTime(), false, true);
        }
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        Date previous = selectedDate;
        selectedDate = calendar.getTime();
        if (dateListener != null) {
            if (previous != null) {
                dateListener.onDateUnselected(previous);
            }
            dateListener.onDateChanged(selectedDate);
        }
    }
}
