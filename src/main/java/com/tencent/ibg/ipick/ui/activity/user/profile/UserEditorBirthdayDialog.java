/*
 * Lays out a birthday month and day choice as two NumberPickers, which are set up once inflation
 * finishes. Months run from 1 to 12 and show localized names; days run from 1 to 31, and each
 * picker reports changes to its own listener class. Before inflation the getters and setters fall
 * back to the month and day fields, and onFinishInflate does not copy those fields into the
 * pickers.
 */
package com.tencent.ibg.ipick.ui.activity.user.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.widget.numberpick.NumberPicker;
import com.tencent.ibg.ipick.util.LocaleUtils;

public class UserEditorBirthdayDialog extends RelativeLayout {

    protected NumberPicker monthPicker;
    protected NumberPicker dayPicker;

    protected Button confirmButton;
    protected Context context;

    /**
     * Fallback values used only while the pickers are not yet inflated.
     */
    int month;
    int day;

    /**
     * Twelve names, one for each month value from 1 to 12.
     */
    String[] monthNames = new String[]{
            LocaleUtils.getString(R.string.edit_birthday_months_name_1),
            LocaleUtils.getString( R.string.edit_birthday_months_name_2 ),
            LocaleUtils.getString( R.string.edit_birthday_months_name_3 ),
            LocaleUtils.getString( R.string.edit_birthday_months_name_4 ),
            LocaleUtils.getString( R.string.edit_birthday_months_name_5 ),
            LocaleUtils.getString( R.string.edit_birthday_months_name_6 ),
            LocaleUtils.getString( R.string.edit_birthday_months_name_7 ),
            LocaleUtils.getString( R.string.edit_birthday_months_name_8 ),
            LocaleUtils.getString( R.string.edit_birthday_months_name_9 ),
            LocaleUtils.getString( R.string.edit_birthday_months_name_10 ),
            LocaleUtils.getString( R.string.edit_birthday_months_name_11 ),
            LocaleUtils.getString( R.string.edit_birthday_months_name_12 )};

    public UserEditorBirthdayDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public UserEditorBirthdayDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        this.monthPicker = (NumberPicker) findViewById(R.id.monthPicker);
        this.dayPicker = (NumberPicker) findViewById(R.id.dayPicker);
        this.confirmButton = (Button) findViewById(R.id.confirm_button);

        monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // The maximum is the number of names, 12, so the range 1..12 has exactly one value for
        // each displayed name.
        monthPicker.setMaxValue(monthNames.length);
        monthPicker.setMinValue(1);
        monthPicker.setDisplayedValues(monthNames);
        monthPicker.setOnValueChangedListener(new BirthdayMonthPickerListener(this));
        dayPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // 31 is the upper bound for any month; per-month limits are left to the month listener.
        dayPicker.setMaxValue(31);
        dayPicker.setMinValue(1);
        dayPicker.setOnValueChangedListener(new BirthdayDayPickerListener(this));
    }

    public int getMonth() {
        return monthPicker != null ? monthPicker.getValue() : month;
    }

    public void setMonth(int month) {
        this.month = month;
        if (monthPicker != null) {
            monthPicker.setValue(month);
            // setValue does not notify the listener, so the day cap for this month is applied here.
            new BirthdayMonthPickerListener(this).onValueChange(monthPicker, month, month);
        }
    }


    public int getDay() {
        return dayPicker != null ? dayPicker.getValue() : day;
    }

    public void setDay(int day) {
        this.day = day;
        if (dayPicker != null) dayPicker.setValue(day);
    }
}
