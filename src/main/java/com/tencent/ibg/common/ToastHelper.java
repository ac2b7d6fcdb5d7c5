/*
 * Shows short messages through one Toast object kept in a static field. Each call updates the text
 * and duration of that same Toast, so a new message replaces the one on screen instead of queuing
 * behind it.
 */
package com.tencent.ibg.common;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastHelper {

	static Toast toast = null;
	
	public static void show(Context context, String message) {
        showToast(context,message, Toast.LENGTH_SHORT);
    }
	
	public static void showToast(Context context, String message, int duration) {
		if (toast == null) {
			long t0 = System.currentTimeMillis();
			// Uses the application context so the cached Toast does not keep an Activity alive.
			// Only the first caller's context is used; later contexts are ignored.
			toast = Toast.makeText(context.getApplicationContext(), message, duration);
			long t1 = System.currentTimeMillis();
			Logger.info("TCToast", String.format("TCToast createToast %d ms", t1 - t0));
		}
		if (toast != null) {
			if (toast.getDuration() != duration) {
				toast.setDuration(duration);
			}
			toast.setText(message);
			// Reapplies the bottom-centre gravity but keeps the Toast's current offsets.
			toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,toast.getXOffset(),toast.getYOffset());
			toast.show();
		}
	}

}
