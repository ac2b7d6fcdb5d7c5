/*
 * Returning true consumes every group click, so the list never collapses or expands a group on a
 * tap and groups stay as the code set them.
 */
package com.tencent.ibg.ipick.ui.activity.entry;

import android.view.View;
import android.widget.ExpandableListView;

class HomeEntryGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final HomeEntryLazyFragment fragment;

    HomeEntryGroupClickListener(HomeEntryLazyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
