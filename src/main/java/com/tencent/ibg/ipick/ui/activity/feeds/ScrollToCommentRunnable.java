/*
 * Scrolls the activity's list so that a chosen part of a feed row lines up with the bottom comment
 * bar. It reads on-screen positions of the list and the bar, plus the row's content height and the
 * emoticon menu height. It then calls setSelectionFromTop on the activity's scrollPosition and
 * returns early if a needed view is missing.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

import android.view.View;
import android.widget.ListView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.view.feeds.BaseFeedsInfoView;

class ScrollToCommentRunnable implements Runnable {

    final BaseFeedsActivity activity;
    final BaseFeedsInfoView view;
    final View anchorView;

    ScrollToCommentRunnable(BaseFeedsActivity activity, BaseFeedsInfoView view, View anchorView) {
        this.activity = activity;
        this.view = view;
        this.anchorView = anchorView;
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
        // feed内容区域的高度
        View content = view.findViewById(R.id.feeds_info_content_fl);
        int contentHeight = content.getHeight();
        int menuHeight = activity.getResources().getDimensionPixelSize(R.dimen.emoticons_menu_height);
        // The content height plus the emoticon menu height, added to the offset before the anchor
        // is subtracted.
        int contentDistance = contentHeight + menuHeight;

        if (anchorView == null) {
            return;
        }

        int info = anchorView.getBottom();
        // anchorView.getBottom() is relative to its parent. With 1000 + (300 + 200) - 350 the row
        // is placed 1150 px below the list top.
        int distance = commentDistance + contentDistance - info;
        if (activity.listView != null) {
            ((ListView)activity.listView.getRefreshableView()).setSelectionFromTop(activity.scrollPosition, distance);
        }
    }
}
