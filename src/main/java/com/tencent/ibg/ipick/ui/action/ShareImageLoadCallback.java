/*
 * Carries the share arguments across an asynchronous ImageLoader request. Failure, completion and
 * cancellation each dismiss the progress dialog that share showed and call shareWebPage with the
 * original arguments. The share dialog therefore opens whatever the load outcome, and the loaded
 * bitmap is ignored.
 */
package com.tencent.ibg.ipick.ui.action;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;

class ShareImageLoadCallback implements ImageLoadingListener {
    final ShareActionPerformer performer;
    final Context context;
    final String title;
    final String content;
    final String link;
    final String picUrl;
    final String finishParam;

    ShareImageLoadCallback(ShareActionPerformer shareActionPerformer, Context context, String title, String content, String link, String picUrl, String finishParam) {
        this.performer = shareActionPerformer;
        this.context = context;
        this.title = title;
        this.content = content;
        this.link = link;
        this.picUrl = picUrl;
        this.finishParam = finishParam;
    }

    /**
     * Nothing to do at start, since share has already shown the progress dialog.
     */
    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        ((BaseAppActivity) context).dismissDialog();
        performer.shareWebPage(context, title, content, link, picUrl, finishParam);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        ((BaseAppActivity) context).dismissDialog();
        performer.shareWebPage(context, title, content, link, picUrl, finishParam);
    }

    /**
     * Cancellation also goes on to the share dialog instead of dropping the share.
     */
    @Override
    public void onLoadingCancelled(String s, View view) {
        ((BaseAppActivity) context).dismissDialog();
        performer.shareWebPage(context, title, content, link, picUrl, finishParam);
    }
}
