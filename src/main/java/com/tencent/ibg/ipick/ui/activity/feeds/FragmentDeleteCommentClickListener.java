/*
 * Handles the confirm button of a delete-comment dialog inside a feeds fragment. It closes the
 * dialog, shows a progress message through the fragment's activity, and asks the feeds logic
 * manager to delete the comment. The fragment, not the activity, receives the result.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

import android.content.DialogInterface;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsComment;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.util.LocaleUtils;

class FragmentDeleteCommentClickListener implements DialogInterface.OnClickListener {

    final BaseFeedsLazyLoadFragment fragment;
    final String feedsId;
    final FeedsComment comment;

    FragmentDeleteCommentClickListener(BaseFeedsLazyLoadFragment fragment, String feedsId, FeedsComment comment) {
        this.fragment = fragment;
        this.feedsId = feedsId;
        this.comment = comment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ((DialogController)fragment.getActivity()).showProgressDialog(LocaleUtils.getString(R.string.comments_delete));
        // The activity is cast to DialogController with no type check, so this listener is only
        // usable while hosted by such an activity.
        LogicManagerProvider.getFeedsLogicManager().deleteComment(feedsId, comment.getmId(), fragment);
    }
}
