/*
 * Receives the read-permission login result from the Facebook SDK and turns it into a message code
 * on FacebookAuthActivity's handler. The activity then acts on it from the handler instead of
 * inside this callback.
 */
package com.tencent.ibg.ipick.facebook;

import android.os.Message;

import com.facebook.AccessToken;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.tencent.ibg.common.Logger;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final FacebookAuthActivity activity;

    FacebookLoginCallback(FacebookAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        handleLoginResult(loginResult);
    }

    public void handleLoginResult(LoginResult loginResult) {
        Logger.d("FacebookAuthActivity", "onSuccess");
        Message message = new Message();
        message.what = FacebookAuthActivity.MSG_LOGIN_SUCCESS;
        // The whole AccessToken is passed, not just its string, so the handler can check the
        // granted permissions.
        message.obj = loginResult.getAccessToken();
        activity.mHandler.sendMessage(message);

    }

    @Override
    public void onCancel() {
        Logger.d("FacebookAuthActivity", "onCancel");
        Message message = new Message();
        message.what = FacebookAuthActivity.MSG_LOGIN_CANCEL;
        activity.mHandler.sendMessage(message);

    }

    @Override
    public void onError(FacebookException error) {
        Logger.d("FacebookAuthActivity", "onError");
        // An authorization failure while a stored token exists leads to a logout and a fresh login
        // through MSG_LOGIN_RELOGIN. Every other error ends the flow with MSG_LOGIN_ERROR.
        if(error instanceof FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
            Message message = new Message();
            message.what = FacebookAuthActivity.MSG_LOGIN_RELOGIN;
            activity.mHandler.sendMessage(message);
        }
        else {
            Message message = new Message();
            message.what = FacebookAuthActivity.MSG_LOGIN_ERROR;
            activity.mHandler.sendMessage(message);
        }

    }
}
