/*
 * Ties the search field's edits to SearchActivity: each change runs the tag search and hides the
 * guidance, and the view state is refreshed once the edit is applied.
 */
package com.tencent.ibg.ipick.ui.activity.search;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher for the edit text in SearchActivity.
 */
class SearchTextWatcher implements TextWatcher {

    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // onTextChanged fires before afterTextChanged, so the search starts before updateViewState
        // runs.
        activity.searchWithTags();
        activity.dismissGuidance();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        activity.updateViewState();
    }
}
