package com.tencent.ibg.ipick.ui.view.login;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.wxapi.WXAuthResultDelegate;

/**
 * Logs in with the WeChat code once the auth succeeds. Auth results are also handed to the
 * caller's delegate when there is one.
 */
class WechatLoginDelegate implements WXAuthResultDelegate {
    final WXAuthResultDelegate delegate;
    final LoginCallback callback;
    // the account manager holds its listener weakly; LoginManager2 keeps this delegate, and so the listener
    PlatformLoginListener listener;

    WechatLoginDelegate(WXAuthResultDelegate delegate, LoginCallback callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public void onWXAuthSuccess(String code) {
        if (delegate != null) {
            delegate.onWXAuthSuccess(code);
        }
        listener = new PlatformLoginListener(callback);
        LogicManagerProvider.getAccountLogicManager().loginWithWechat(code, listener);
    }

    @Override
    public void onWXAuthUserCancel() {
        if (delegate != null) {
            delegate.onWXAuthUserCancel();
        }
    }

    @Override
    public void onWXAuthUserDeny() {
        if (delegate != null) {
            delegate.onWXAuthUserDeny();
        }
    }

    @Override
    public void onWXAuthOtherError() {
        if (delegate != null) {
            delegate.onWXAuthOtherError();
        }
    }
}
