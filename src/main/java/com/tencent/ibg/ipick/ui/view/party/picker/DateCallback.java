/*
 * Receives the date and time confirmed in TimePickerDialog.
 */
package com.tencent.ibg.ipick.ui.view.party.picker;

import java.util.Date;

public interface DateCallback {
    void onDateSelected(Date date);
}
