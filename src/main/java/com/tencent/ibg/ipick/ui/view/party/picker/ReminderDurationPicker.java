/*
 * Shows a wheel of fixed reminder durations in an alert dialog and reports the chosen one in
 * seconds. The labels are formatted once in the constructor. The picker and dialog are built on
 * the first show and reused, and the wheel is reset to the given index each time. Only the OK
 * button, through ReminderConfirmListener, records the index and notifies the listener; cancel
 * just closes the dialog.
 */
package com.tencent.ibg.ipick.ui.view.party.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.widget.numberpick.NumberPicker;
import com.tencent.ibg.ipick.util.TimeFormatter;

public class ReminderDurationPicker {
    NumberPicker picker;
    ReminderCallback listener;
    // Durations in seconds
    final int[] durations = {300, 900, 1800, 3600, 7200, 86400, 172800};

    private String[] labels;
    private AlertDialog dialog;
    private Context context;
    /**
     * Index into durations confirmed last, 0 until OK is pressed; getSelectedDuration returns this
     * index, not the seconds.
     */
    int selectedIndex;

    public ReminderDurationPicker(Context context) {
        this.context = context;
        this.labels = new String[this.durations.length];

        for (int i = 0; i < durations.length; i++) {
            labels[i] = TimeFormatter.formatDurationSeconds(durations[i]);
        }
    }

    public static ReminderDurationPicker newInstance(Context context) {
        return new ReminderDurationPicker(context);
    }

    public void show(int defaultIndex) {
        if (dialog == null) {
            picker = new NumberPicker(context);
            picker.setBackgroundColor(Color.WHITE);
            picker.setMaxValue(durations.length - 1);
            picker.setMinValue(0);
            // With no wrapping, the wheel stops at 5 minutes on one end and 2 days on the other.
            picker.setWrapSelectorWheel(false);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setDisplayedValues(labels);

            dialog = new AlertDialog.Builder(context)
                    .setTitle(R.string.time_reminder_duration)
                    .setCancelable(false)
                    .setNeutralButton(R.string.action_cancel, null)
                    .setPositiveButton(R.string.action_ok, new ReminderConfirmListener(this))
                    .setView(picker).create();
        }

        picker.setValue(defaultIndex);
        dialog.show();
    }

    public int getSelectedDuration() {
        return selectedIndex;
    }

    public void setListener(ReminderCallback listener) {
        this.listener = listener;
    }
}
