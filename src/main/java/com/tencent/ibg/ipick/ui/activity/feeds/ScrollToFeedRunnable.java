/*
 * Scrolls the activity's list so that the given feed row ends exactly at the top of the bottom
 * comment bar. It uses the screen positions of the list and bar and the row's height, and does
 * nothing when the row, list or bar is null.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

import android.widget.ListView;

import com.tencent.ibg.ipick.ui.view.feeds.BaseFeedsInfoView;

class ScrollToFeedRunnable implements Runnable {
    final BaseFeedsActivity activity;
    final BaseFeedsInfoView view;

    ScrollToFeedRunnable(BaseFeedsActivity activity, BaseFeedsInfoView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        if (view == null) {
            return;
        }

        // feed视图的高度
        int popupHeight = view.getHeight();

        // 列表距屏幕的top值
        int[] lists = new int[2];
        int listTop = 0;
        if (activity.listView != null) {
            activity.listView.getLocationOnScreen(lists);
            listTop = lists[1];
        } else {
            return;
        }

        // CommentBar的top值
        int[] comments = new int[2];
        int commentsTop = 0;
        if (activity.bottomView != null) {
            activity.bottomView.getLocationOnScreen(comments);
            commentsTop = comments[1];
        } else {
            return;
        }
        // List距离选中的Item距离
        int commentDistance = commentsTop - listTop - popupHeight;

        if (activity.listView != null) {
            ((ListView)activity.listView.getRefreshableView()).setSelectionFromTop(activity.scrollPosition, commentDistance);
        }
    }
}
