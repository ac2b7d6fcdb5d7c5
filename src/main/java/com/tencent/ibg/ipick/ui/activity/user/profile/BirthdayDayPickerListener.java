/*
 * Keeps the birthday dialog's day in step with the day picker: on each change it copies the
 * picker's current value into the dialog's day field.
 */
package com.tencent.ibg.ipick.ui.activity.user.profile;

import com.tencent.ibg.ipick.ui.widget.numberpick.NumberPicker;
import com.tencent.ibg.ipick.ui.widget.numberpick.NumberPickerListener;

class BirthdayDayPickerListener implements NumberPickerListener {
    final UserEditorBirthdayDialog dialog;

    BirthdayDayPickerListener(UserEditorBirthdayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        dialog.day = picker.getValue();
    }
}
