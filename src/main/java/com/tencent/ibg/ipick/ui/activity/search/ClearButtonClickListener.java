/*
 * Forwards a tap on the search tips clear button to the adapter's callback, and does nothing when
 * no callback is set.
 */
package com.tencent.ibg.ipick.ui.activity.search;

import android.view.View;

class ClearButtonClickListener implements View.OnClickListener {

    final SearchTipsAdapter adapter;

    ClearButtonClickListener(SearchTipsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // pass event to callback
        if (adapter.callback != null) {
            adapter.callback.onClearClicked();
        }
    }
}
