package com.tencent.ibg.ipick.ui.view.login;

import android.content.Context;

import com.tencent.ibg.ipick.facebook.FacebookAuthManager;
import com.tencent.ibg.ipick.facebook.FacebookAuthResultDelegate;
import com.tencent.ibg.ipick.wxapi.WXAuthManager;
import com.tencent.ibg.ipick.wxapi.WXAuthResultDelegate;

/**
 * Runs a platform's auth, then logs in through the account manager with the code or token it
 * gives. The auth delegate of the running login is held here, since the Facebook manager holds it
 * only weakly.
 */
public class LoginManager2 {

    private static LoginManager2 instance;

    private Object authDelegate;

    public static LoginManager2 getInstance() {
        if (instance == null) {
            instance = new LoginManager2();
        }
        return instance;
    }

    /**
     * Logs in with WeChat. A context that is a WXAuthResultDelegate is also told the auth results;
     * when WeChat is missing or too old it is told onWXAuthOtherError.
     */
    public void login(Context context, LoginCallback callback) {
        WXAuthResultDelegate delegate = context instanceof WXAuthResultDelegate ? (WXAuthResultDelegate) context : null;
        WechatLoginDelegate wechatDelegate = new WechatLoginDelegate(delegate, callback);
        authDelegate = wechatDelegate;
        if (!WXAuthManager.shareManager().auth(wechatDelegate)) {
            wechatDelegate.onWXAuthOtherError();
        }
    }

    /**
     * Logs in with Facebook; the given delegate is also told the auth results.
     */
    public void login(Context context, LoginCallback callback, FacebookAuthResultDelegate delegate) {
        FacebookLoginDelegate facebookDelegate = new FacebookLoginDelegate(delegate, callback);
        authDelegate = facebookDelegate;
        FacebookAuthManager.shareManager().auth(context, facebookDelegate);
    }
}
