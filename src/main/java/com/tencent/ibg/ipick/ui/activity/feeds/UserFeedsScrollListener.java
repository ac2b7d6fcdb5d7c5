/*
 * Shows or hides the user-feeds activity's title while the list is scrolling, based on how far the
 * top of the list has moved. onScrollStateChanged sets the activity's isScrolling flag, and
 * onScroll acts only while that flag is set.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

import android.view.View;
import android.widget.AbsListView;

import com.tencent.ibg.common.DeviceInfo;

class UserFeedsScrollListener implements AbsListView.OnScrollListener {

    final UserFeedsActivity activity;

    UserFeedsScrollListener(UserFeedsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // isScrolling is true only while a scroll is in progress, so onScroll calls made while the
        // list is idle change nothing.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            activity.isScrolling = false;
        } else {
            activity.isScrolling = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (activity.isScrolling) {
            // Within the first two items, the title is hidden until the first visible child's top
            // rises more than 110 dp above the list. Past those items, the title is always shown.
            if (firstVisibleItem <= 1 ) {
                View v = view.getChildAt(0);
                // With no child view, top counts as 0, which hides the title.
                int top = (v == null) ? 0 : v.getTop();
                // Example: at a density where 110 dp is 330 px, a top of -200 hides the title,
                // while -400 shows it.
                if (top >= -DeviceInfo.dpToPx(activity, 110.0F)) {
                    activity.hideTitle();
                } else {
                    activity.showTitle();
                }
            } else {
                activity.showTitle();
            }
        }
    }
}
