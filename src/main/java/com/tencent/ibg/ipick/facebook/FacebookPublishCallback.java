/*
 * Receives the result of the publish-permission request and posts the matching publish code to
 * FacebookAuthActivity's handler. That handler reports the outcome to FacebookAuthManager and
 * finishes the activity.
 */
package com.tencent.ibg.ipick.facebook;

import android.os.Message;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.tencent.ibg.common.Logger;

class FacebookPublishCallback implements FacebookCallback<LoginResult> {

    final FacebookAuthActivity activity;
    FacebookPublishCallback(FacebookAuthActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        handlePublishResult(loginResult);
    }

    /**
     * Any success counts here; the permissions granted in loginResult are not examined.
     */
    public void handlePublishResult(LoginResult loginResult) {
        Logger.d("FacebookAuthActivity", "request finish");
        Message message = new Message();
        message.what = FacebookAuthActivity.MSG_REQUEST_PUBLISH_SUCCESS;
        activity.mHandler.sendMessage(message);


    }

    @Override
    public void onCancel() {
        Logger.d("FacebookAuthActivity", "request cancel");
        Message message = new Message();
        message.what = FacebookAuthActivity.MSG_REQUEST_PUBLISH_CANCEL;
        activity.mHandler.sendMessage(message);

    }

    @Override
    public void onError(FacebookException exception) {
        Logger.d("FacebookAuthActivity", "request error");
        Message message = new Message();
        message.what = FacebookAuthActivity.MSG_REQUEST_PUBLISH_FAILED;
        activity.mHandler.sendMessage(message);

    }
}
