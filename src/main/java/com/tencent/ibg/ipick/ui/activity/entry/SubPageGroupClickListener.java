/*
 * Group click handler for the sub-page list; returning true consumes every header tap, so a click
 * never expands or collapses a group.
 */
package com.tencent.ibg.ipick.ui.activity.entry;

import android.view.View;
import android.widget.ExpandableListView;

class SubPageGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final RecommendSubPageActivity activity;

    SubPageGroupClickListener(RecommendSubPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        return true;
    }
}
