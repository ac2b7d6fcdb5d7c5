/*
 * Wraps the framework Toast. A caller gets an instance from makeToast, then picks success or
 * error. The two differ only in duration, and both are centred.
 */
package com.tencent.ibg.ipick.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short centred toast for the result of an action; errors stay on screen longer than successes.
 */
public class CustomToast {
    private final Context context;

    private CustomToast(Context context) {
        this.context = context;
    }

    public static CustomToast makeToast(Context context) {
        return new CustomToast(context);
    }

    public void showSuccess(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public void showError(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private void show(String message, int duration) {
        // The application context is used rather than the given one, so the toast itself keeps no
        // reference to the context passed to makeToast.
        Toast toast = Toast.makeText(context.getApplicationContext(), message, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
