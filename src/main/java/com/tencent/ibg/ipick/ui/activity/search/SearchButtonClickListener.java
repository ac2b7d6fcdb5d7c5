package com.tencent.ibg.ipick.ui.activity.search;

import android.view.View;

/**
 * Search button click listener for the edit text in SearchActivity.
 */
class SearchButtonClickListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchButtonClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Same action as the Enter or Search key in SearchKeyListener.
        activity.searchByKeyword();
    }
}
