/*
 * Handles the result of a share-link request for a ShareDialog, reading and writing its
 * package-private fields directly. On success it closes the dialogs, merges the returned title and
 * description, rebuilds the share text and sends that text plus the link to WhatsApp. On failure
 * it closes the dialog and shows a failure message through the host.
 */
package com.tencent.ibg.ipick.ui.view.share;

import android.content.Intent;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.util.LocaleUtils;

class ShareDialogShareCallback implements com.tencent.ibg.ipick.logic.share.api.ShareLinkCallback {
    final ShareDialog dialog;


    ShareDialogShareCallback(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShareLinkReady(String ret, String title, String description, String smallImageUrl) {

        // Only a cancelable dialog is dismissed here; a non-cancelable one stays open.
        if (dialog.cancelable) {
            dialog.dismiss();
        }

        // Closes whatever dialog the host shows through DialogController before the share app
        // opens.
        if (dialog.context instanceof DialogController) {
            ((DialogController) dialog.context).dismissDialog();
        }
        // Empty or null values keep the dialog's existing description and title.
        if (!StringUtil.isEmpty(description)) {
            dialog.description = description;
        }

        if (!StringUtil.isEmpty(title)) {
            dialog.setTitle(title);
        }
        // This must run after the title and description updates so that shareText reflects them.
        dialog.resolveShareText();

        try {
            // The link is appended to the text with no separator between them.
            String whatsAppMessage = dialog.shareText + ret;
            Intent whatsAppIntent = new Intent();
            whatsAppIntent.setAction(Intent.ACTION_SEND);

            whatsAppIntent.putExtra(Intent.EXTRA_TEXT, whatsAppMessage);
            whatsAppIntent.setType("text/plain");
            // Restricting the intent to the WhatsApp package makes startActivity throw
            // ActivityNotFoundException when that app is absent, and the catch turns this into a
            // not-installed message.
            whatsAppIntent.setPackage("com.whatsapp");
            dialog.context.startActivity(whatsAppIntent);

        } catch (Exception e) {
            if (dialog.context instanceof DialogController) {
                ((DialogController) dialog.context).showFailDialog(LocaleUtils.getString(R.string.share_whats_app_not_installed));
            }
            // The retry hook runs after the error message is requested and only when a fail
            // listener was set.
            if (dialog.failListener != null) {
                dialog.failListener.onRetry();
            }
        }

    }

    @Override
    public void onShareLinkFailed(String message) {
        // Unlike the success path, this does not call dismissDialog on the host before showing the
        // failure message.
        if (dialog.cancelable) {
            dialog.dismiss();
        }
        if (dialog.context instanceof DialogController) {
            ((DialogController) dialog.context).showFailDialog(LocaleUtils.getString(R.string.share_failed));
        }
    }


}
