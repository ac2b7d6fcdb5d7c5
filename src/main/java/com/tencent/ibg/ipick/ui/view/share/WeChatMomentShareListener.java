/*
 * Receives the result of a share-link request for WeChat Moments and hands the page to
 * WXShareManager. When the link is ready, it closes a cancelable dialog and any dialog a
 * DialogController context is showing. It copies in non-empty server values, then shares with the
 * dialog's title, description and shareImage. On failure it closes the dialog and shows the
 * try-again text through a DialogController context.
 */
package com.tencent.ibg.ipick.ui.view.share;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.share.api.ShareLinkCallback;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.wxapi.WXShareManager;

class WeChatMomentShareListener implements ShareLinkCallback {
    final ShareDialog dialog;

    WeChatMomentShareListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShareLinkReady(String wxShareLink, String title, String description, String iconUrl) {
        if (dialog.cancelable) {
            dialog.dismiss();
        }
        // Any progress or other dialog on the DialogController is closed before handing off to
        // WeChat.
        if (dialog.context instanceof DialogController) {
            ((DialogController) dialog.context).dismissDialog();
        }

        if (!StringUtil.isEmpty(title)) {
            dialog.title = title;
        }
        if (!StringUtil.isEmpty(description)) {
            dialog.description = description;
        }
        // Only the url field is assigned here, so thumbUrl keeps its old value. The WeChat call
        // below uses shareImage rather than either URL.
        if (!StringUtil.isEmpty(iconUrl)) {
            dialog.url = iconUrl;
        }

        // Title and description are read after the updates above, and the dialog itself is passed
        // as the last argument.
        WXShareManager.shareManager().shareWebPageToMoment(wxShareLink, dialog.title, dialog.description, dialog.shareImage, dialog);
    }

    @Override
    public void onShareLinkFailed(String errMsg) {
        if (dialog.cancelable) {
            dialog.dismiss();
        }
        if (dialog.context instanceof DialogController) {
            ((DialogController) dialog.context).showFailDialog(LocaleUtils.getString(R.string.share_fail_try_again));
        }
    }
}
