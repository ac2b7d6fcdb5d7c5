/*
 * Runs the Facebook login inside an activity: it starts a read-permission login on creation, then
 * asks for publish permission if the returned token lacks it. SDK results reach the registered
 * callbacks only because onActivityResult forwards them to the shared CallbackManager. The
 * callbacks post codes to mHandler, and the handler calls the on* methods here. Those methods
 * repackage each outcome with FacebookAuthManager's codes and send it to the manager's auth or
 * publish handler.
 */
package com.tencent.ibg.ipick.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.tencent.ibg.common.Logger;

import java.util.Arrays;
import java.util.List;

/**
 * Use Facebook SDK
 *
 */
public class FacebookAuthActivity extends Activity {

    private static boolean isClosing = false;
    private CallbackManager mCallbackManager;
    protected AuthActivityHandler mHandler;

    public final static int MSG_LOGIN_SUCCESS = 100;
    public final static int MSG_LOGIN_CANCEL = 101;
    public final static int MSG_LOGIN_ERROR = 102;
    public final static int MSG_LOGIN_RELOGIN = 103;
    public final static int MSG_REQUEST_PUBLISH_SUCCESS = 200;
    public final static int MSG_REQUEST_PUBLISH_CANCEL = 201;
    public final static int MSG_REQUEST_PUBLISH_FAILED = 202;
    private final static String TAG = "FacebookAuthActivity";
    /**
     * These are requested together at the first login; publish permission is asked for separately
     * afterwards.
     */
    List<String> READ_PERMISSIONS = Arrays.asList("public_profile", "user_birthday", "user_location", "user_friends");
    List<String> PUBLISH_PERMISSIONS = Arrays.asList("publish_actions");

    public FacebookAuthActivity() {
        super();
        // The handler is created in the constructor so it exists before onCreate registers the
        // callbacks that post to it.
        mHandler = new AuthActivityHandler(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is registered before the login starts so that the first result already has
        // a receiver.
        LoginManager.getInstance().registerCallback(getmCallbackManager(), new FacebookLoginCallback(this));
        LoginManager.getInstance().logInWithReadPermissions(this, READ_PERMISSIONS);
    }

    /**
     * Creates one callback manager lazily and shares it between the login and publish flows, so
     * onActivityResult feeds both through the same object.
     */
    protected CallbackManager getmCallbackManager() {
        if (mCallbackManager == null) {
            mCallbackManager = CallbackManager.Factory.create();
        }
        return mCallbackManager;
    }

    public void reLogin() {
        LoginManager.getInstance().logInWithReadPermissions(this, READ_PERMISSIONS);
    }

    public void requestPublishPermission() {
        // The publish callback is registered on the shared callback manager before the request is
        // made, so the request's result has a publish receiver.
        LoginManager.getInstance().registerCallback(getmCallbackManager(), new FacebookPublishCallback(this));
        LoginManager.getInstance().logInWithPublishPermissions(this, PUBLISH_PERMISSIONS);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(TAG, "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, no Facebook callback result would reach mHandler.
        getmCallbackManager().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The token string travels in Message.obj, and AuthManagerHandler casts it back to String.
     */
    protected void onAuthSuccess(String token) {
        Message message = new Message();
        message.what = FacebookAuthManager.MSG_AUTH_SUCCESS;
        message.obj = token;
        FacebookAuthManager.shareManager().getmAuthHandler().sendMessage(message);
    }

    protected void onAuthUserCancel() {
        Message message = new Message();
        message.what = FacebookAuthManager.MSG_AUTH_USER_CANCEL;
        FacebookAuthManager.shareManager().getmAuthHandler().sendMessage(message);
    }

    protected void onAuthFailed() {
        Message message = new Message();
        message.what = FacebookAuthManager.MSG_AUTH_FAILED;
        FacebookAuthManager.shareManager().getmAuthHandler().sendMessage(message);
    }

    /**
     * This goes to the publish handler, not the auth handler, so it reaches the publish delegate.
     */
    protected void onRequestPublishSuccess() {
        Message message = new Message();
        message.what = FacebookAuthManager.MSG_REQUEST_PUBLISH_SUCCESS;
        FacebookAuthManager.shareManager().getmPublishHandler().sendMessage(message);
    }

    protected void onRequestPublishCancel() {
        Message message = new Message();
        message.what = FacebookAuthManager.MSG_REQUEST_PUBLISH_CANCEL;
        FacebookAuthManager.shareManager().getmPublishHandler().sendMessage(message);
    }

    protected void onRequestPublishFailed() {
        Message message = new Message();
        // The activity's FAILED outcome maps to the manager's ERROR code, 302.
        message.what = FacebookAuthManager.MSG_REQUEST_PUBLISH_ERROR;
        FacebookAuthManager.shareManager().getmPublishHandler().sendMessage(message);
    }
}
