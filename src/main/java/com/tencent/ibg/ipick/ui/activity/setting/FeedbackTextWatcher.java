package com.tencent.ibg.ipick.ui.activity.setting;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher for the feedback input: each edit rechecks the send state and the counter.
 */
class FeedbackTextWatcher implements TextWatcher {
    final SettingFeedBackActivity activity;

    FeedbackTextWatcher(SettingFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateSendState();
    }
}
