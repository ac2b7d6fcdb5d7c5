/*
 * OK button of ReminderDurationPicker: records the wheel index and passes the matching duration to
 * the listener, so index 3 gives 3600 seconds.
 */
package com.tencent.ibg.ipick.ui.view.party.picker;

import android.content.DialogInterface;

class ReminderConfirmListener implements DialogInterface.OnClickListener {
    final ReminderDurationPicker owner;

    ReminderConfirmListener(ReminderDurationPicker owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.selectedIndex = owner.picker.getValue();
        if (owner.listener != null)
            owner.listener.onDurationSelected(owner.durations[owner.selectedIndex]);
    }
}
