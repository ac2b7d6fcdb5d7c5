/*
 * Toggles the soft keyboard and gives focus to SearchActivity's search field.
 */
package com.tencent.ibg.ipick.ui.activity.search;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {

    final SearchActivity activity;

    ShowKeyboardRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Skips everything if the activity is no longer alive or is finishing, since a runnable
        // can run after the screen is gone.
        if (activity.isAlive && !activity.isFinishing()) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            activity.searchEditText.requestFocus();
        }
    }
}
