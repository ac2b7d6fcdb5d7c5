/*
 * Closes the feedback screen on click in two steps: hides the soft keyboard from the input field's
 * window, then posts a HideKeyboardRunnable that finishes the activity 400 ms later.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class FeedBackClickListener implements View.OnClickListener {

    final SettingFeedBackActivity activity;

    FeedBackClickListener(SettingFeedBackActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(activity.inputView.getEditText().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // The Handler binds to the calling thread's looper, the UI thread for a click; the 400 ms
        // delay lets the keyboard hide before finish runs.
        Handler handler = new Handler();
        handler.postDelayed(new HideKeyboardRunnable(this, handler), 400);
    }

}
