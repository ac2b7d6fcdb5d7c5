/*
 * Forwards a tap on a restaurant suggestion to the adapter's callback; the keyword is the
 * non-empty restaurant id given by bindKeywordClick.
 */
package com.tencent.ibg.ipick.ui.activity.search;

import android.view.View;

class KeywordClickListener implements View.OnClickListener {

    final SearchTipsAdapter adapter;
    final String keyword;

    KeywordClickListener(SearchTipsAdapter adapter, String keyword) {
        this.adapter = adapter;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onKeywordSelected(keyword);
    }
}
