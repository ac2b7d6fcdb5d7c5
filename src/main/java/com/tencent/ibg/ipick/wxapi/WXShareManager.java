/*
 * Shares a web page link to a WeChat chat or to Moments through one lazily built instance
 * registered with the configured app id. The public share methods store a one-shot delegate, and
 * shareWebPage then either reports a missing or unsupported WeChat at once or sends a request.
 * That request's transaction carries the share type. onResp, reached through the entry activity,
 * passes the response's transaction to one delegate callback and then clears the delegate.
 */
package com.tencent.ibg.ipick.wxapi;

import android.graphics.Bitmap;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.commonlogic.config.AppConfig;
import com.tencent.ibg.foundation.ApplicationHolder;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WXShareManager implements IWXAPIEventHandler {

    private static final String TAG = "WXShareManager";

    private static final String NODE_APP_ID = "wx_appid";

    /**
     * Each share-type string both picks the scene and is sent as the request transaction, so the
     * result callbacks receive "chat" or "moment" back from WeChat.
     */
    public static final String SHARE_TYPE_CHAT = "chat";
    public static final String SHARE_TYPE_MOMENT = "moment";

    private static WXShareManager gShareManager;

    private IWXAPI api;

    private String appId;

    protected WXShareResultDelegate mDelegate;

    public static WXShareManager shareManager() {
        if (gShareManager == null) {
            gShareManager = new WXShareManager();
            gShareManager.registerApi();
        }
        return gShareManager;
    }

    public WXShareManager() {
        appId = AppConfig.getConfigValue(NODE_APP_ID);
    }

    private boolean checkSupport() {
        return api.isWXAppInstalled() && api.isWXAppSupportAPI();
    }

    /**
     * The delegate is set before sharing, so a not-installed result can reach it synchronously;
     * the log line runs even when nothing was sent.
     */
    public void shareWebPageToSession(String url, String title, String des, Bitmap thumb, WXShareResultDelegate delegate) {
        mDelegate = delegate;
        shareWebPage(url, title, des, thumb, SHARE_TYPE_CHAT);

        Logger.d(TAG, "share web to session:" + url);
    }

    public void shareWebPageToMoment(String url, String title, String des, Bitmap thumb, WXShareResultDelegate delegate) {
        mDelegate = delegate;
        shareWebPage(url, title, des, thumb, SHARE_TYPE_MOMENT);

        Logger.d(TAG, "share web to timeline:" + url);
    }

    private void shareWebPage(String url, String title, String description, Bitmap thumb, String type) {

        // On this path the delegate gets onWXNotInstall and is cleared, so no later response can
        // reach it.
        if (!checkSupport()) {
            if (mDelegate != null) {
                mDelegate.onWXNotInstall();
                mDelegate = null;
            }

            return;

        }

        WXWebpageObject webPage = new WXWebpageObject();

        webPage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = description;
        // With a null thumbnail the message is sent without a preview image.
        if (thumb != null) {
            msg.setThumbImage(thumb);
        }
        SendMessageToWX.Req shareReq = new SendMessageToWX.Req();

        shareReq.message = msg;
        shareReq.transaction = type;

        // For any type other than the two constants, scene is left unset.
        if (type.equals(SHARE_TYPE_CHAT)) {
            shareReq.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (type.equals(SHARE_TYPE_MOMENT)) {
            shareReq.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        // The send result is discarded; the outcome reaches the caller only through onResp.
        api.sendReq(shareReq);
    }

    private void registerApi() {
        api = WXAPIFactory.createWXAPI(ApplicationHolder.getApplication(), appId, false);
        api.registerApp(appId);
    }

    /**
     * Encodes the bitmap as PNG, where quality 100 has no effect because the format is lossless.
     * It can recycle the bitmap, so the caller must not draw it afterwards, and it returns the
     * bytes; a failure on close is only printed.
     */
    protected static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger.d(TAG, "share resp");
        if (mDelegate != null) {

            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    mDelegate.onWXShareSuccess(baseResp.transaction);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    mDelegate.onWXShareUserCancel(baseResp.transaction);
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    mDelegate.onWXShareUserDeny(baseResp.transaction);
                    break;
                default:
                    mDelegate.onWXShareOtherError(baseResp.transaction);
                    break;
            }

            // Clearing the delegate means each share call yields at most one callback.
            mDelegate = null;
        }
    }
}
