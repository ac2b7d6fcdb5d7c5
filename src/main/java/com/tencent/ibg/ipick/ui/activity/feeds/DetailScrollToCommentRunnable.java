/*
 * Scrolls the detail list so the comment row at the activity's commentPosition ends just above the
 * bottom view; it does nothing if the cell, the list or the bottom view is null.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

import android.widget.ListView;

import com.tencent.ibg.ipick.ui.view.feeds.FeedsCommentInfoCell;

class DetailScrollToCommentRunnable implements Runnable {
  final FeedsDetailActivity activity;
  final FeedsCommentInfoCell cell;

  DetailScrollToCommentRunnable(FeedsDetailActivity activity, FeedsCommentInfoCell cell) {
    this.activity = activity;
    this.cell = cell;
  }

  @Override
  public void run() {
    if (cell != null) {
      int height = cell.getHeight();
      int[] listPos = new int[2];
      if (null != activity.listView) {
        activity.listView.getLocationOnScreen(listPos);
        int target = listPos[1];

        int[] commentPos = new int[2];
        if (null != activity.bottomView) {
          activity.bottomView.getLocationOnScreen(commentPos);
          // With the list top at y=200, the bottom view at y=1400 and a cell height of 150, the
          // offset is 1050, which puts the row's bottom on the bottom view's top.
          int offset = commentPos[1] - target - height;

          if (null != activity.listView) {
            ListView listView = (ListView) activity.listView.getRefreshableView();
            listView.setSelectionFromTop(activity.commentPosition, offset);

          }
        }
      }
    }
  }

}
