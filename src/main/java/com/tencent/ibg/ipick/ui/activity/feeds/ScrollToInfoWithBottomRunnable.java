/*
 * Works like ScrollToInfoRunnable but measures an anchor view inside the feed instead of the whole
 * info row. The list is scrolled so the anchor sits above the fragment's popup. It returns without
 * scrolling if the popup, anchor, activity or infoView is missing.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

import android.view.View;
import android.widget.ListView;

import com.tencent.ibg.ipick.ui.view.feeds.BaseFeedsInfoView;

class ScrollToInfoWithBottomRunnable implements Runnable {

    final BaseFeedsLazyLoadFragment fragment;
    final View anchorView;
    final BaseFeedsInfoView infoView;

    ScrollToInfoWithBottomRunnable(BaseFeedsLazyLoadFragment fragment, View anchorView, BaseFeedsInfoView infoView) {
        this.fragment = fragment;
        this.anchorView = anchorView;
        this.infoView = infoView;
    }

    @Override
    public void run() {
        if (fragment.popupWindow == null) {
            return;
        }

        // popupWindow的高度
        int popupTop = fragment.popupWindow.getContentView().getTop();
        // Popup content height from its parent-relative top and bottom.
        int popupHeight = fragment.popupWindow.getContentView().getBottom() - popupTop;

        if (anchorView == null) {
            return;
        }

        // 草评头距离屏幕的top距离
        int anchorHeight = anchorView.getHeight();
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int anchorTop = location[1];

        View content = null;
        if (fragment.getActivity() != null) {
            content = fragment.getActivity().getWindow().findViewById(android.R.id.content);
        } else {
            return;
        }
        // Example: content top 0, scrollOffset 1800, popup 400, anchor height 100 and anchor top
        // 1000 give 1800 - 400 - 1100 = 300.
        int distance = content.getTop() + fragment.scrollOffset - popupHeight - (anchorHeight + anchorTop);

        if (infoView == null) {
            return;
        }
        int bottom = infoView.getBottom();
        int bottomOffset = anchorView.getBottom() - bottom;

        // The computed distance is applied at the fragment's stored scrollPosition.
        if (fragment.listView != null) {
            ((ListView)fragment.listView.getRefreshableView()).setSelectionFromTop(fragment.scrollPosition, distance);
        }
    }
}
