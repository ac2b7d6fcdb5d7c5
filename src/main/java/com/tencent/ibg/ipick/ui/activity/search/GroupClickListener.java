/*
 * Handles taps on group rows of the search tips list. Section headers swallow the tap, so they
 * never toggle. Tapping a collapsed expandable tip hides the soft keyboard and reports an
 * arrow-click stat. All other taps fall through to the list's own expand or collapse.
 */
package com.tencent.ibg.ipick.ui.activity.search;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.ui.view.search.tips.SearchTipsExpandSectionView;
import com.tencent.ibg.ipick.ui.view.search.tips.SearchTipsExpandableView;

/**
 * Custom listener for group clicks in SearchActivity.
 */
class GroupClickListener implements ExpandableListView.OnGroupClickListener {

    final SearchActivity activity;

    GroupClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View v, int groupPosition, long id) {
        // return true if the click is consumed.
        if (v instanceof SearchTipsExpandSectionView) {
            // Returning true consumes the tap, so the list neither expands nor collapses a section
            // header.
            return true;
        }

        // Acts only on a group about to open; a tap on an expanded group collapses it without
        // hiding the keyboard or reporting.
        if (v instanceof SearchTipsExpandableView && !((SearchTipsExpandableView) v).isExpanded()) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            // The service, the focused view or its window token may each be null; any null skips
            // hiding the keyboard, but the stat is still reported.
            if (inputMethodManager != null) {
                View focusedView = activity.getCurrentFocus();

                if (focusedView != null) {
                    IBinder windowToken = focusedView.getWindowToken();

                    if (windowToken != null) {
                        inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }

            LogicManagerProvider.getStatLogicManager().reportSearchPromptArrowClick();
        }

        // open the group anyway
        return false;
    }
}
