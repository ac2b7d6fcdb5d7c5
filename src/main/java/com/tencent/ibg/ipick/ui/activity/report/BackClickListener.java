/*
 * Handles the report screen's back button by hiding the soft keyboard of the input field's window,
 * then posting a runnable that finishes the activity after finishDelayMillis (400 ms unless
 * changed).
 */
package com.tencent.ibg.ipick.ui.activity.report;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class BackClickListener implements View.OnClickListener {
    final ReportActivity activity;

    BackClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // hide keyboard
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.inputField.getEditText().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        // The new Handler is bound to the calling thread's looper, so the finish runs on the
        // thread that handled the click. The handler is also passed to the runnable, which uses it
        // to remove itself.
        Handler handler = new Handler();
        handler.postDelayed(new FinishActivityRunnable(this, handler), activity.finishDelayMillis);
    }
}
