/*
 * Tracks whether the blogger detail list is moving. Near the top of the list it hides or shows the
 * activity's title depending on how far the first row has scrolled.
 */
package com.tencent.ibg.ipick.ui.activity.blog;

import android.view.View;
import android.widget.AbsListView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.util.LocaleUtils;

class BloggerDetailScrollListener implements AbsListView.OnScrollListener {
    final BloggerDetailActivity activity;

    BloggerDetailScrollListener(final BloggerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            activity.isScrolling = false;
        } else {
            activity.isScrolling = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Reacts only while scrolling and while item 0 or 1 is first, so further down the title
        // keeps its last state.
        if (!activity.isScrolling || firstVisibleItem > 1) {
            return;
        }
        View child = view.getChildAt(0);
        int childTop = child != null ? child.getTop() : 0;
        int y = -LocaleUtils.getPixelSizeOrInteger(R.integer.blogger_detail_gray_threshold);
        // With a threshold of 100 px, a top of -50 hides the title and a top of -150 shows it; a
        // missing child counts as a top of 0, which hides it.
        if (childTop >= y) {
            activity.hideTitle();
        } else {
            activity.showTitle();
        }
    }

}
