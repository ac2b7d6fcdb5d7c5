/*
 * Shares a web page described by a JSON param through ShareDialog. perform reads the title,
 * content, link, picture URL and finish param, then calls share. With a picture URL, share shows a
 * progress dialog and loads the image through ImageLoader first, and ShareImageLoadCallback calls
 * shareWebPage when the load ends. shareWebPage builds the dialog with a ShareDialogCallback,
 * which on the user's pick asks the share logic manager to finish the share with the finish param.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.share.api.ShareFinishCallback;
import com.tencent.ibg.ipick.logic.share.api.ShareJsonBuilder;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.view.share.ShareDialog;
import com.tencent.ibg.ipick.ui.view.share.ShareOptionFilter;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.action.ActionParams;

import org.json.JSONObject;

public class ShareActionPerformer extends BaseActionPerformer {
    /**
     * Set by each shareWebPage call to the dialog callback it creates, replacing the one from any
     * earlier share.
     */
    protected ShareOptionFilter shareDialogCallback = null;
    /**
     * Set by ShareDialogCallback.accept to the ShareResultCallback it passes to finishShare, so
     * the performer keeps a reference to it.
     */
    protected ShareFinishCallback shareResultCallback = null;

    @Override
    public boolean perform(String actionType, Object param, Context ctx, ActionParams params) {
        boolean result = false;
        if (checkParameter(actionType, param, ctx)) {
            JSONObject jsonParam = (JSONObject) param;

            if (jsonParam == null) {
                Logger.d("ShareActionPerformer", "doAction json param error!");
            } else {
                String title = JsonUtil.getString(jsonParam, "title");
                String content = JsonUtil.getString(jsonParam, "content");
                String link = JsonUtil.getString(jsonParam, "link");
                String picUrl = JsonUtil.getString(jsonParam, "picurl");
                String finishPrarm = JsonUtil.getString(jsonParam, "finishparam");

                Logger.d("ShareActionPerformer", "doAction share title:" + title + ", content:"
                        + content + ", link:" + link + ", picurl:" + picUrl);

                share(ctx, title, content, link, picUrl, finishPrarm);
                // True means sharing has started; the user's choice and the share result arrive
                // later through the callbacks.
                result = true;
            }
        }

        return result;
    }

    public boolean checkParameter(String actionType, Object param, Context ctx) {
        boolean result = true;
        // The context must be a BaseAppActivity because share and the callbacks cast it to show
        // and dismiss dialogs.
        if (!(param instanceof JSONObject) || ctx == null || !(ctx instanceof BaseAppActivity)) {
            result = false;
            Logger.e("ShareActionPerformer", "checkParameter error!!");
        }
        return result;
    }

    protected void share(Context ctx, String title, String content, String link, String picUrl,
                         String finishParam) {
        // An empty picture URL skips the image load and opens the share dialog at once.
        if (StringUtil.isEmpty(picUrl)) {
            shareWebPage(ctx, title, content, link, picUrl, finishParam);
        } else {
            ((BaseAppActivity) ctx)
                    .showProgressDialog(LocaleUtils.getString(R.string.wait_doing));
            // The bitmap from this load is never used; it only delays the dialog until the load
            // ends, and shareWebPage still gets the URL.
            ImageLoader.getInstance().loadImage(picUrl, new ShareImageLoadCallback(this, ctx, title,
                    content, link, picUrl, finishParam));
        }
    }

    protected void shareWebPage(Context ctx, String title, String content, String link,
                                String picUrl, String finishPrarm) {
        // Each call makes a new callback tied to this share's finish param.
        shareDialogCallback = new ShareDialogCallback(this, ctx, finishPrarm);
        // The share data carries only the link, built by ShareJsonBuilder.buildUrlParams; title,
        // content and thumb URL are set as separate dialog fields.
        ShareDialog.create(ctx)
                .setShareType("webpage")
                .setDialogType(ShareDialog.ShareDialogType.SHARE_DIALOG_FROM_WEB)
                .setShareData(
                        ShareJsonBuilder.buildUrlParams(link)).setTitle(title)
                .setDescription(content).setThumbUrl(picUrl).buildDialog()
                .setSuccessCallback(shareDialogCallback).show();
    }
}
