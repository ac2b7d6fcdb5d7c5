package com.tencent.ibg.ipick.ui.activity.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Text watcher for the edit text in SearchAndAddActivity.
 */
class AddSearchTextWatcher implements TextWatcher {

    final SearchAndAddActivity activity;

    AddSearchTextWatcher(SearchAndAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The tips list follows the typed text; the clear button shows only while there is text.
        activity.tipsFragment.setSearchKeyword(charSequence.toString());
        activity.clearButton.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
