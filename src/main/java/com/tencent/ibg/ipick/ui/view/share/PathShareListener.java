/*
 * Receives the result of a share-link request for Path and starts Path authorization with the text
 * to post. When the link is ready, it closes a cancelable dialog, copies in the non-empty server
 * values and rebuilds the share text. It then authorizes with the thumbnail and that text followed
 * by the link. On failure it closes the dialog and shows the try-again text through a
 * DialogController context.
 */
package com.tencent.ibg.ipick.ui.view.share;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.share.api.ShareLinkCallback;
import com.tencent.ibg.ipick.path.PathAuthManager;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.util.LocaleUtils;

class PathShareListener implements ShareLinkCallback {
    final ShareDialog dialog;

    PathShareListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShareLinkReady(String pathShareLink, String title, String description, String iconUrl) {
        if (dialog.cancelable) {
            dialog.dismiss();
        }

        // Empty server values leave the dialog's current fields unchanged.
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

        // resolveShareText must run before the next line, which appends the link to shareText. It
        // also reads thumbUrl, which setThumbUrl above may just have changed.
        dialog.resolveShareText();
        PathAuthManager.getInstance().authorize(dialog.context, dialog.thumbUrl, dialog.shareText + pathShareLink, dialog);
    }

    @Override
    public void onShareLinkFailed(String errMsg) {
        if (dialog.cancelable) {
            dialog.dismiss();
        }
        // No message is shown if the context is not a DialogController.
        if (dialog.context instanceof DialogController) {
            ((DialogController) dialog.context).showFailDialog(LocaleUtils.getString(R.string.share_fail_try_again));
        }
    }
}
