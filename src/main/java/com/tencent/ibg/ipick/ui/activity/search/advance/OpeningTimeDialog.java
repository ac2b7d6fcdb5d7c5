/*
 * Shows a picker for an hour and a quarter-hour, seeded from a time in milliseconds, and reports a
 * confirmed pick through a DateCallback. The view and dialog are built on the first show and
 * reused afterwards. Each show resets the pickers from the stored calendar, which the confirm
 * listener updates.
 */
package com.tencent.ibg.ipick.ui.activity.search.advance;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.view.party.picker.DateCallback;
import com.tencent.ibg.ipick.ui.widget.numberpick.NumberPicker;
import com.tencent.ibg.ipick.util.LocaleUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class OpeningTimeDialog {

	private Context context;
	private Dialog dialog;
	private SimpleDateFormat timeFormat;
	/**
	 * Holds the date being edited; confirming changes only its hour and minute, so the day and
	 * seconds carry over.
	 */
	Calendar calendar;
	DateCallback listener;

	NumberPicker minutePicker;
	NumberPicker hourPicker;

	public OpeningTimeDialog(Context context, long time) {
		this.context = context;
		timeFormat = new SimpleDateFormat("HH:mm");
		calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
	}

	public static OpeningTimeDialog create(Context context, long time) {
		return new OpeningTimeDialog(context, time);
	}

	public void show() {
		if(dialog == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			View v = inflater.inflate(R.layout.view_party_opening_time,null,false);
			initPickers(v);
			buildDialog(v);
			// Back presses and outside taps do not close the dialog; only its buttons do.
			dialog.setCancelable(false);
		}
		hourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
		// Minutes round down to a quarter: 10:40 shows as hour 10, index 2, label 30.
		minutePicker.setValue(calendar.get(Calendar.MINUTE)/15);

		// The title is set on every show and replaces the one given to the builder.
		dialog.setTitle(LocaleUtils.getString(R.string.pickerview_day));

		dialog.show();
	}

	private void initPickers(View v) {

		hourPicker = (NumberPicker) v.findViewById(R.id.picker_hour);
		minutePicker = (NumberPicker) v.findViewById(R.id.picker_miniute);
		// Blocking descendant focus keeps the pickers' inner views from taking focus.
		minutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

		hourPicker.setMaxValue(23);
		hourPicker.setMinValue(0);
		hourPicker.setFormatter(NumberPicker.getFormatter());

		minutePicker.setMinValue(0);
		minutePicker.setMaxValue(3);

		// Minutes are picked in 15-minute steps: 00, 15, 30, 45
		String[] miniuteArray = new String[minutePicker.getMaxValue()+1];
		for(int i=0;i<miniuteArray.length;i++){
			if(i == 0){
				miniuteArray[i] = "00";
			}else {
				miniuteArray[i] =String.valueOf(15*i);
			}
		}
		minutePicker.setDisplayedValues(miniuteArray);
	}

	private void buildDialog(View v) {
		// Cancel has no listener, so it closes the dialog without touching the calendar.
		dialog = new AlertDialog.Builder(context)
		.setTitle(LocaleUtils.getString(R.string.login))
		.setView(v)
		.setNeutralButton(R.string.cancel, null)
		.setPositiveButton(R.string.confirm, new OpeningTimeClickListener(this))
		.create();
	}

	/**
	 * Returns this so the call can be chained after create.
	 */
	public OpeningTimeDialog setListener(DateCallback listener) {
		this.listener = listener;
		return this;
	}

}
