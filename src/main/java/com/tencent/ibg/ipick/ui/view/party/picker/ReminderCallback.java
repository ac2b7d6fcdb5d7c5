/*
 * Receives the reminder duration, in seconds, confirmed in ReminderDurationPicker.
 */
package com.tencent.ibg.ipick.ui.view.party.picker;

public interface ReminderCallback {
    void onDurationSelected(int durationValue);
}
