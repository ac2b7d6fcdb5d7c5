/*
 * Shows the outcome of finishing a share as a dialog on the activity held by the
 * ShareDialogCallback.
 */
package com.tencent.ibg.ipick.ui.action;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.share.api.ShareFinishCallback;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.util.LocaleUtils;

class ShareResultCallback implements ShareFinishCallback {
    final ShareDialogCallback dialogCallback;

    ShareResultCallback(ShareDialogCallback shareDialogCallback) {
        this.dialogCallback = shareDialogCallback;
    }

    @Override
    public void onShareFinished(String shareType, int resultCode) {
        // Only a "feeds" share with result code 0 adds the tips text under the success message;
        // for example, "feeds" with code 1 shows only the plain success message.
        if (shareType.equals("feeds")
                && resultCode == 0) {
            String desc = LocaleUtils.getString(R.string.send_success) + "\n\n"
                    + LocaleUtils.getString(R.string.feed_star_tips);
            ((BaseAppActivity) dialogCallback.context).showSuccessDialog(desc);
        } else {
            ((BaseAppActivity) dialogCallback.context)
                    .showSuccessDialog(LocaleUtils.getString(R.string.send_success));
        }
    }

    @Override
    public void onShareFinishFailed() {
        ((BaseAppActivity) dialogCallback.context).showSuccessDialog(LocaleUtils.getString(R.string.send_success));
    }
}
