/*
 * Handles the confirm button of a delete-feed dialog shown from a feeds fragment. It closes the
 * dialog, shows a progress message through the fragment's activity, marks that activity's dialog
 * as not cancelable, then starts the delete with the fragment as callback.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

import android.content.DialogInterface;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.util.LocaleUtils;

class DeleteFeedClickListener implements DialogInterface.OnClickListener {

    final BaseFeedsLazyLoadFragment fragment;
    final BaseFeedsInfo feedInfo;

    DeleteFeedClickListener(BaseFeedsLazyLoadFragment fragment, BaseFeedsInfo feedInfo) {
        this.fragment = fragment;
        this.feedInfo = feedInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The progress message appears only when the host activity implements DialogController.
        if(fragment.getActivity() instanceof DialogController)
        {
            ((DialogController)fragment.getActivity()).showProgressDialog(LocaleUtils.getString(R.string.feeds_deleteing));
        }
        ((BaseAppActivity) fragment.getActivity()).setDialogCancelable(false);
        // The feed is deleted by its id, and the fragment receives the outcome.
        LogicManagerProvider.getFeedsLogicManager().deleteFeeds(feedInfo.getmId(), fragment);
    }
}
