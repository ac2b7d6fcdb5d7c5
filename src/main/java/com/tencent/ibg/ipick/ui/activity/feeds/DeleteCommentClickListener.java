/*
 * Handles the confirm button of a delete-comment dialog hosted by an activity. It closes the
 * dialog, shows a "deleting" progress message, then asks the feeds logic manager to delete the
 * comment, with the activity receiving the result.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

import android.content.DialogInterface;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsComment;
import com.tencent.ibg.ipick.util.LocaleUtils;

class DeleteCommentClickListener implements DialogInterface.OnClickListener {

    final BaseFeedsActivity activity;
    final String feedsId;
    final FeedsComment comment;

    DeleteCommentClickListener(BaseFeedsActivity activity, String feedsId, FeedsComment comment) {
        this.activity = activity;
        this.feedsId = feedsId;
        this.comment = comment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showProgressDialog(LocaleUtils.getString(R.string.comments_delete));
        // The stored feed id and this comment's id together identify what to delete.
        LogicManagerProvider.getFeedsLogicManager().deleteComment(feedsId, comment.getmId(), activity);
    }
}
