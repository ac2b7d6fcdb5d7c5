/*
 * Receives the date chosen in the time picker, stores it in the activity's eventCalendar for the
 * submit check and request, and displays it.
 */
package com.tencent.ibg.ipick.ui.activity.party;

import java.util.Date;

import com.tencent.ibg.ipick.ui.view.party.picker.DateCallback;

class DateSelectListener implements DateCallback {
	final CreatePartyActivity activity;

	DateSelectListener(CreatePartyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSelected(Date date) {
		this.activity.eventCalendar.setTime(date);
		this.activity.showDate(date);
	}
}
