package com.tencent.ibg.ipick.ui.view.login;

import com.tencent.ibg.ipick.facebook.FacebookAuthResultDelegate;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;

/**
 * Logs in with the Facebook token once the auth succeeds. Auth results are also handed to the
 * caller's delegate when there is one.
 */
class FacebookLoginDelegate implements FacebookAuthResultDelegate {
    final FacebookAuthResultDelegate delegate;
    final LoginCallback callback;
    // the account manager holds its listener weakly; LoginManager2 keeps this delegate, and so the listener
    PlatformLoginListener listener;

    FacebookLoginDelegate(FacebookAuthResultDelegate delegate, LoginCallback callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public void onFBAuthSuccess(String fbAccessToken) {
        if (delegate != null) {
            delegate.onFBAuthSuccess(fbAccessToken);
        }
        listener = new PlatformLoginListener(callback);
        LogicManagerProvider.getAccountLogicManager().loginWithFacebook(fbAccessToken, listener);
    }

    @Override
    public void onFBAuthUserCancel() {
        if (delegate != null) {
            delegate.onFBAuthUserCancel();
        }
    }

    @Override
    public void onFBAuthOtherError() {
        if (delegate != null) {
            delegate.onFBAuthOtherError();
        }
    }
}
