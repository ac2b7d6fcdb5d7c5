/*
 * Receives the result of a share-link request for Facebook Messenger and either sends the page
 * through FacebookShareManager or shows a retry message. When the link is ready, it closes the
 * dialog if it is cancelable and copies in the server's values. It then shares using the dialog's
 * own fields. On failure it closes the dialog the same way, then shows the failure text if the
 * context is a DialogController.
 */
package com.tencent.ibg.ipick.ui.view.share;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.facebook.FacebookShareManager;
import com.tencent.ibg.ipick.logic.share.api.ShareLinkCallback;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.util.LocaleUtils;

class FacebookMessengerShareListener implements ShareLinkCallback {
    final ShareDialog dialog;

    FacebookMessengerShareListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShareLinkReady(String fbShareLink, String title, String description, String iconUrl) {
        if (dialog.cancelable) {
            dialog.dismiss();
        }

        // Empty server values leave the dialog's current text and URLs in place, so the share
        // falls back to what the dialog already held.
        if (!StringUtil.isEmpty(title)) {
            dialog.title = title;
        }
        if (!StringUtil.isEmpty(description)) {
            dialog.description = description;
        }
        if (!StringUtil.isEmpty(iconUrl)) {
            dialog.setUrl(iconUrl);
            dialog.setThumbUrl(iconUrl);
        }

        // The fields are read from the dialog after the updates above, so the server values win
        // where they are present. The dialog itself is passed as the last argument.
        FacebookShareManager.shareManager().shareWebPageToMessenger(fbShareLink, dialog.title, dialog.description, dialog.url, dialog.context, dialog);
    }

    @Override
    public void onShareLinkFailed(String errMsg) {
        if (dialog.cancelable) {
            dialog.dismiss();
        }
        // If the context is not a DialogController, the failure is silent apart from the dismissal
        // above.
        if (dialog.context instanceof DialogController) {
            ((DialogController) dialog.context).showFailDialog(LocaleUtils.getString(R.string.share_fail_try_again));
        }
    }
}
