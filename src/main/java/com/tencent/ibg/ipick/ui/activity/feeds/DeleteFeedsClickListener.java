/*
 * Confirms deletion of a feed from a dialog button. It closes that dialog and shows a progress
 * dialog that the user cannot cancel. It then asks the feeds logic manager to delete the feed by
 * its id, with the activity passed as the callback.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

import android.content.DialogInterface;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.util.LocaleUtils;

class DeleteFeedsClickListener implements DialogInterface.OnClickListener {

    final BaseFeedsActivity activity;
    final BaseFeedsInfo feedsInfo;

    DeleteFeedsClickListener(BaseFeedsActivity activity, BaseFeedsInfo feedsInfo) {
        this.activity = activity;
        this.feedsInfo = feedsInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showProgressDialog(LocaleUtils.getString(2131100270));
        activity.mDialog.setCancelable(false);
        LogicManagerProvider.getFeedsLogicManager().deleteFeeds(feedsInfo.getmId(), activity);
    }
}
