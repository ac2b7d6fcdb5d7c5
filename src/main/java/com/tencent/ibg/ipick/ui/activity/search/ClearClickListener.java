package com.tencent.ibg.ipick.ui.activity.search;

import android.view.View;

/**
 * Clear button click listener for the edit text in SearchActivity.
 */
class ClearClickListener implements View.OnClickListener {

    final SearchActivity activity;

    ClearClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Tags are cleared first so the watcher's search, fired by setText, runs with no tags
        // left.
        activity.selectedTags.clear();
        activity.searchEditText.setText("");
    }
}
