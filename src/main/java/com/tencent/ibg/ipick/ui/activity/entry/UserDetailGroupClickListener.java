/*
 * Group click handler for the user detail list; returning true consumes every header tap, so a
 * click never expands or collapses a group.
 */
package com.tencent.ibg.ipick.ui.activity.entry;

import android.view.View;
import android.widget.ExpandableListView;

class UserDetailGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final UserDetailEntryLazyFragment fragment;

    UserDetailGroupClickListener(UserDetailEntryLazyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int index, long l) {
        return true;
    }
}
