/*
 * Reacts to each gender picker change by storing the picker's current value in the dialog's gender
 * field and then passing that same value to the dialog's setGender.
 */
package com.tencent.ibg.ipick.ui.activity.user.profile;

import com.tencent.ibg.ipick.ui.widget.numberpick.NumberPicker;
import com.tencent.ibg.ipick.ui.widget.numberpick.NumberPickerListener;

class GenderPickerListener implements NumberPickerListener {
    final UserEditorGenderDialog dialog;

    GenderPickerListener(UserEditorGenderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        dialog.gender = picker.getValue();
        dialog.setGender(dialog.gender);
    }
}
