/*
 * Reacts to the option the user picks in the share dialog. It shows a progress dialog on the
 * activity, stores a new ShareResultCallback on the performer, and asks the share logic manager to
 * finish the share for that position and finish param.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.view.share.ShareOptionFilter;
import com.tencent.ibg.ipick.util.LocaleUtils;

class ShareDialogCallback implements ShareOptionFilter {
    final ShareActionPerformer performer;
    final Context context;
    final String finishParam;

    ShareDialogCallback(ShareActionPerformer shareActionPerformer, Context context, String finishParam) {
        this.performer = shareActionPerformer;
        this.context = context;
        this.finishParam = finishParam;
    }

    @Override
    public boolean accept(int position) {
        ((BaseAppActivity) context)
                .showProgressDialog(LocaleUtils.getString(R.string.wait_doing));
        performer.shareResultCallback = new ShareResultCallback(this);
        LogicManagerProvider.getShareLogicManager().finishShare(position, finishParam, performer.shareResultCallback);
        // Every position is accepted; nothing is filtered out here.
        return true;
    }
}
