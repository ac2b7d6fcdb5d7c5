/*
 * Handles a reminder choice: it shows the chosen duration as text and stores the picker's
 * selection in reminderIndex, which indexes reminderSeconds when the party request is built.
 */
package com.tencent.ibg.ipick.ui.activity.party;

import com.tencent.ibg.ipick.ui.view.party.picker.ReminderCallback;
import com.tencent.ibg.ipick.util.TimeFormatter;

class ReminderListener implements ReminderCallback {
	final CreatePartyActivity activity;

	ReminderListener(CreatePartyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDurationSelected(int duration) {
		this.activity.reminderTextView.setText(TimeFormatter.formatDurationSeconds(duration));
		activity.reminderIndex = activity.reminderDialog.getSelectedDuration();
	}
}
