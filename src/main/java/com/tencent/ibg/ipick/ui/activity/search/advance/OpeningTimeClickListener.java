/*
 * On confirm, writes the picked hour and quarter-hour into the dialog's calendar and passes that
 * time to its callback, if one is set.
 */
package com.tencent.ibg.ipick.ui.activity.search.advance;

import android.content.DialogInterface;

import java.util.Calendar;

class OpeningTimeClickListener implements DialogInterface.OnClickListener {
	final OpeningTimeDialog owner;

	OpeningTimeClickListener(OpeningTimeDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.calendar.set(Calendar.HOUR_OF_DAY,owner.hourPicker.getValue());
		// The picker holds 0 to 3, so index 2 becomes minute 30.
		owner.calendar.set(Calendar.MINUTE,owner.minutePicker.getValue()*15);
		if(owner.listener != null) {
			owner.listener.onDateSelected(owner.calendar.getTime());
		}
	}
}
