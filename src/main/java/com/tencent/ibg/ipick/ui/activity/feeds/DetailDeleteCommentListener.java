/*
 * Confirms a comment deletion on the detail page: it closes the dialog, shows a loading progress
 * dialog and asks the feeds logic manager to delete the comment from the activity's feed.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

import android.content.DialogInterface;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsComment;
import com.tencent.ibg.ipick.util.LocaleUtils;

class DetailDeleteCommentListener implements DialogInterface.OnClickListener {
  final FeedsDetailActivity activity;
  final FeedsComment comment;

  DetailDeleteCommentListener(FeedsDetailActivity activity, FeedsComment comment) {
    this.activity = activity;
    this.comment = comment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.showProgressDialog(LocaleUtils.getString(R.string.progress_loading));
    // The activity is passed as the callback, so it receives the deletion result.
    LogicManagerProvider.getFeedsLogicManager().deleteComment(activity.feedsId, comment.getmId(), activity);
  }

}
