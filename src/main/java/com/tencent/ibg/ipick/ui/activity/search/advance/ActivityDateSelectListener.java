/*
 * Receives a picked date, stores it in the activity's shared opening calendar, then shows the
 * reformatted time on the activity's opening-time row.
 */
package com.tencent.ibg.ipick.ui.activity.search.advance;

import com.tencent.ibg.ipick.ui.view.party.picker.DateCallback;

import java.util.Date;

class ActivityDateSelectListener implements DateCallback {
	final SearchConditionBaseActivity activity;

	ActivityDateSelectListener(SearchConditionBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSelected(Date date) {
		activity.openingCalendar.setTime(date);
		activity.openingTimeView.setActionText(activity.formatOpeningTime());
	}
}
