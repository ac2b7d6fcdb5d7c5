/*
 * Runs a keyword search when Enter or Search is released in the search field.
 */
package com.tencent.ibg.ipick.ui.activity.search;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener for the edit text in SearchActivity.
 */
class SearchKeyListener implements View.OnKeyListener {

    final SearchActivity activity;

    SearchKeyListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Matching only ACTION_UP gives one search per press; true consumes the key, and false
        // leaves other keys to default handling.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP
                && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)) {
            activity.searchByKeyword();
            return true;
        }

        return false;
    }
}
