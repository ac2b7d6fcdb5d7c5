/*
 * Receives the result of a share-link request for a WeChat chat session and hands the page to
 * WXShareManager. When the link is ready, it closes a cancelable dialog and any dialog a
 * DialogController context is showing. It replaces the title, description and both URLs with any
 * non-empty server values, then shares with the dialog's title, description and shareImage. On
 * failure it closes the dialog and shows the try-again text when possible.
 */
package com.tencent.ibg.ipick.ui.view.share;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.share.api.ShareLinkCallback;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.wxapi.WXShareManager;

class WeChatSessionShareListener implements ShareLinkCallback {
    final ShareDialog dialog;

    WeChatSessionShareListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShareLinkReady(String wxShareLink, String title, String description, String iconUrl) {
        if (dialog.cancelable) {
            dialog.dismiss();
        }
        // This also clears any dialog the DialogController context is showing before the app hands
        // off to WeChat.
        if (dialog.context instanceof DialogController) {
            ((DialogController) dialog.context).dismissDialog();
        }

        if (!StringUtil.isEmpty(title)) {
            dialog.title = title;
        }
        if (!StringUtil.isEmpty(description)) {
            dialog.description = description;
        }
        // Both URLs are updated through their setters. The share call below passes shareImage, not
        // these URLs.
        if (!StringUtil.isEmpty(iconUrl)) {
            dialog.setUrl(iconUrl);
            dialog.setThumbUrl(iconUrl);
        }

        WXShareManager.shareManager().shareWebPageToSession(wxShareLink, dialog.title, dialog.description, dialog.shareImage, dialog);
    }

    @Override
    public void onShareLinkFailed(String errMsg) {
        if (dialog.cancelable) {
            dialog.dismiss();
        }
        // If the context is not a DialogController, no failure message appears.
        if (dialog.context instanceof DialogController) {
            ((DialogController) dialog.context).showFailDialog(LocaleUtils.getString(R.string.share_fail_try_again));
        }
    }
}
