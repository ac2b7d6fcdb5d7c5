package com.tencent.ibg.ipick.ui.activity.report;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher for the report's input field: each edit rechecks the send state against the
 * selected category's text rule.
 */
class InputTextWatcher implements TextWatcher {
    final ReportActivity activity;

    InputTextWatcher(ReportActivity activity) {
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
        activity.updateSendState(activity.selectedCategory);
    }
}
