/*
 * Forwards a tap on a condition suggestion to the adapter's callback, passing the search condition
 * captured when this listener was bound to that row.
 */
package com.tencent.ibg.ipick.ui.activity.search;

import android.view.View;

import com.tencent.ibg.ipick.logic.search.module.SearchCondition;

class ConditionClickListener implements View.OnClickListener {

    final SearchTipsAdapter adapter;
    final SearchCondition condition;

    ConditionClickListener(SearchTipsAdapter adapter, SearchCondition condition) {
        this.adapter = adapter;
        this.condition = condition;
    }

    @Override
    public void onClick(View view) {
        adapter.callback.onConditionSelected(condition);
    }
}
