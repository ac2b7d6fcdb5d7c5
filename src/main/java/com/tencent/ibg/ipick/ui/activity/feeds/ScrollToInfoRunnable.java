/*
 * Scrolls the fragment's list so that a feed info row sits just above the fragment's popup. It
 * measures the popup content's height, the row's screen top and height, and the activity content
 * view's top plus the fragment's scrollOffset. The result is passed to setSelectionFromTop at
 * scrollPosition.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

import android.view.View;
import android.widget.ListView;

import com.tencent.ibg.ipick.ui.view.feeds.BaseFeedsInfoView;

class ScrollToInfoRunnable implements Runnable {

    final BaseFeedsLazyLoadFragment fragment;
    final BaseFeedsInfoView infoView;

    ScrollToInfoRunnable(BaseFeedsLazyLoadFragment fragment, BaseFeedsInfoView infoView) {
        this.fragment = fragment;
        this.infoView = infoView;
    }

    @Override
    public void run() {
        if (fragment.popupWindow == null) {
            return;
        }

        // popupWindow的高度
        int popupTop = fragment.popupWindow.getContentView().getTop();
        // Height of the popup content, taken from its top and bottom within its parent.
        int popupHeight = fragment.popupWindow.getContentView().getBottom() - popupTop;

        // 草评头距离屏幕的top距离
        if (infoView == null) {
            return;
        }

        int infoHeight = infoView.getHeight();
        int[] location = new int[2];
        infoView.getLocationOnScreen(location);
        int infoTop = location[1];

        View content = null;

        if (fragment.getActivity() != null && fragment.getActivity().getWindow() != null) {
            content = fragment.getActivity().getWindow().findViewById(android.R.id.content);
        } else {
            return;
        }
        // Example: content top 0, scrollOffset 1800, popup 400, row height 300 and row top 900
        // give 0 + 1800 - 400 - 1200 = 200.
        int distance = content.getTop() + fragment.scrollOffset - popupHeight - (infoHeight + infoTop);

        if (fragment.listView != null) {
            ((ListView)fragment.listView.getRefreshableView()).setSelectionFromTop(fragment.scrollPosition, distance);
        }
    }
}
