package com.tencent.ibg.ipick.ui.activity.user.profile;

import com.tencent.ibg.ipick.ui.widget.numberpick.NumberPicker;
import com.tencent.ibg.ipick.ui.widget.numberpick.NumberPickerListener;

/**
 * Caps the day picker at 29 for February, 30 for April, June, September and November, and 31 otherwise, then records the month in the dialog.
 */
class BirthdayMonthPickerListener implements NumberPickerListener {
    final UserEditorBirthdayDialog dialog;

    BirthdayMonthPickerListener(UserEditorBirthdayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // February allows 29 because BirthdayPopup saves the date in the leap year 2008.
        if (newVal == 2) {
            dialog.dayPicker.setMaxValue(29);
        } else if (newVal == 4 || newVal == 6 || newVal == 9 || newVal == 11) {
            dialog.dayPicker.setMaxValue(30);
        } else {
            dialog.dayPicker.setMaxValue(31);
        }

        dialog.month = picker.getValue();
    }
}
