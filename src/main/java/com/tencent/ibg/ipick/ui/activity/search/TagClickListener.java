/*
 * Forwards a tapped tag tip to the adapter's callback, reading the tag item from the tapped view.
 */
package com.tencent.ibg.ipick.ui.activity.search;

import android.view.View;

import com.tencent.ibg.ipick.logic.search.module.SearchTipsTag;
import com.tencent.ibg.ipick.ui.view.search.tips.SearchTipsTagView;

class TagClickListener implements View.OnClickListener {

    final SearchTipsAdapter adapter;

    TagClickListener(SearchTipsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // pass event to callback
        SearchTipsTagView tagView = (SearchTipsTagView) view;
        // The view is a SearchTipsTagView because the adapter attaches this listener only through
        // bindTagClick on such views.
        SearchTipsTag tagItem = tagView.getTagItem();

        // With no callback set, the tap is ignored.
        if (adapter.callback != null) {
            adapter.callback.onTagSelected(tagItem);
        }
    }
}
