/*
 * Click handler that, for any view it is attached to, has the search result activity finish with
 * its result.
 */
package com.tencent.ibg.ipick.ui.activity.search;

import android.view.View;

class SearchResultClickListener implements View.OnClickListener {


    final SearchResultListActivity activity;

    SearchResultClickListener(final SearchResultListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finishWithResult();
    }
}
