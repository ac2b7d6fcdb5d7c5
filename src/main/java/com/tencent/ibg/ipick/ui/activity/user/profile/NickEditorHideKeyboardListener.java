/*
 * On click, hides the soft keyboard from the nick input's window, then schedules a
 * DelayedFinishTask, built with this listener and a new Handler, to run on that Handler 400 ms
 * later. The HIDE_NOT_ALWAYS flag skips hiding a keyboard opened with SHOW_FORCED.
 */
package com.tencent.ibg.ipick.ui.activity.user.profile;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class NickEditorHideKeyboardListener  implements View.OnClickListener {

    final UserProfileEditorNickActivity activity;

    NickEditorHideKeyboardListener(UserProfileEditorNickActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.nickInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        final Handler handler = new Handler();
        Runnable task = new DelayedFinishTask(this, handler);
        handler.postDelayed(task, 400);
    }
}
