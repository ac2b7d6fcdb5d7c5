package com.tencent.ibg.ipick.ui.activity.restaurant;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher for the review text box of PostNewFeedsActivity: Send follows the text.
 */
class ReviewTextWatcher2 implements TextWatcher {
    final PostNewFeedsActivity activity;

    ReviewTextWatcher2(PostNewFeedsActivity activity) {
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
        activity.updateSendButton();
    }
}
