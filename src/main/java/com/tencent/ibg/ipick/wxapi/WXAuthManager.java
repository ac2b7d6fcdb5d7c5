/*
 * Drives WeChat login through one lazily built instance whose SDK handle is registered with the
 * app id read from config. auth() stores a one-shot delegate and sends the request. onResp is
 * reached through the entry activity; it maps the response's error code to one delegate callback
 * and then clears the delegate. Callers should go through shareManager() rather than the
 * constructor, because only shareManager() calls registerApi, and api stays null until then.
 */
package com.tencent.ibg.ipick.wxapi;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.commonlogic.config.AppConfig;
import com.tencent.ibg.foundation.ApplicationHolder;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXAuthManager implements IWXAPIEventHandler {

    private static final String TAG = "WXAuthManager";

    private static final String NODE_APP_ID = "wx_appid";

    private static WXAuthManager gShareManager;

    private IWXAPI api;

    private String appId;

    protected WXAuthResultDelegate mDelegate;

    public static WXAuthManager shareManager(){
        if (gShareManager == null){
            gShareManager = new WXAuthManager();
            gShareManager.registerApi();
        }
        return gShareManager;
    }

    public WXAuthManager(){
        appId = AppConfig.getConfigValue(NODE_APP_ID);
    }

    /**
     * Returns false without storing the delegate when WeChat is missing or too old, so no callback
     * follows in that case; otherwise it returns the SDK's send result.
     */
    public boolean auth(WXAuthResultDelegate delegate){
        if(!checkSupport()){
            return false;
        }
        mDelegate = delegate;
        final SendAuth.Req req = new SendAuth.Req();
        // Requests three scopes in one comma-separated string, giving
        // "snsapi_userinfo,snsapi_friend,snsapi_message".
        req.scope = "snsapi_userinfo," + ("snsapi_friend") + "," + ("snsapi_message");
        req.state = "wechat";
        boolean res = api.sendReq(req);
        Logger.d(TAG, "result:" + res);

        return res;
    }

    private void registerApi(){
        api = WXAPIFactory.createWXAPI(ApplicationHolder.getApplication(), appId, false);
        api.registerApp(appId);
    }

    private boolean checkSupport(){
        return api.isWXAppInstalled() && api.isWXAppSupportAPI();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        SendAuth.Resp resp = (SendAuth.Resp) baseResp;
        String code = resp.code;
        // the auth code is a credential, so only its presence is logged
        Logger.d(TAG, "resp code received:" + (code != null));

        if(mDelegate != null){

            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    mDelegate.onWXAuthSuccess(code);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    mDelegate.onWXAuthUserCancel();
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    mDelegate.onWXAuthUserDeny();
                    break;
                default:
                    mDelegate.onWXAuthOtherError();
                    break;
            }

            // Clearing the delegate means each auth() call yields at most one callback; a later
            // response with no new auth() call is only logged.
            mDelegate = null;
        }

    }
}
