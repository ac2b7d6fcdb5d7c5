/*
 * Scroll listener for the user detail list. While the user scrolls, it shows or hides the
 * fragment's loading tip depending on how far the top of the list has moved.
 */
package com.tencent.ibg.ipick.ui.activity.entry;

import android.view.View;
import android.widget.AbsListView;

import com.tencent.ibg.common.DeviceInfo;

class UserDetailScrollListener implements AbsListView.OnScrollListener {
    final UserDetailEntryLazyFragment fragment;

    UserDetailScrollListener(UserDetailEntryLazyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // isScrolling is true only while a scroll is in progress, and onScroll acts only then.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
        {
            fragment.isScrolling = false;
        } else
        {
            fragment.isScrolling = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if(fragment.isScrolling)
        {
            // Near the top (first visible position 0 or 1), the tip is hidden while the first
            // child's top is no more than 110 dp above the list edge. For example, if 110 dp
            // converts to 330 px, a top of -200 hides the tip and -400 shows it.
            if (firstVisibleItem <= 1)
            {
                View v = view.getChildAt(0);
                // With no child laid out, top counts as 0, which hides the tip.
                int top = v == null ? 0 : v.getTop();
                if (top >= -DeviceInfo.dpToPx(fragment.getActivity(), 110.0F))
                {
                    fragment.hideLoadingTip();
                }
                else
                {
                    fragment.showLoadingTip();
                }
            }
            else
            {
                // Past the second position the tip is always shown.
                fragment.showLoadingTip();
            }
        }
    }
}
