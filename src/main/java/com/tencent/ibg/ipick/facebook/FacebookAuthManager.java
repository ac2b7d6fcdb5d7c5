/*
 * Entry point for Facebook login: auth stores a weakly held delegate and launches
 * FacebookAuthActivity. The activity's results come back as messages to the two handlers built
 * here. The auth handler answers the auth delegate, the publish handler answers the publish
 * delegate, and each clears its delegate after one message. A caller that wants publish results
 * must call setmPublishDelegate before auth, since nothing else here sets it.
 */
package com.tencent.ibg.ipick.facebook;

import android.content.Context;
import android.content.Intent;

import com.facebook.AccessToken;

import java.lang.ref.WeakReference;

public class FacebookAuthManager {

    /**
     * The instance is created lazily and never reset; this strong static reference keeps the
     * handlers' weak references to the manager alive.
     */
    private static FacebookAuthManager gShareManager;
    protected AuthManagerHandler mAuthHandler;
    protected PublishManagerHandler mPublishHandler;
    /**
     * Held weakly, so callers must keep their own reference to the delegate until the result
     * arrives.
     */
    protected WeakReference<FacebookAuthResultDelegate> mAuthDelegateReference;
    protected WeakReference<FacebookPublishDelegate> mPublishDelegateReference;

    public static FacebookAuthManager shareManager() {
        if (gShareManager == null) {
            gShareManager = new FacebookAuthManager();
        }
        return gShareManager;
    }

    public FacebookAuthManager() {
        mAuthHandler = new AuthManagerHandler(this);
        mPublishHandler = new PublishManagerHandler(this);
    }

    public void auth(Context context, FacebookAuthResultDelegate delegate) {
        // The delegate is set before the activity starts so it is in place when the first result
        // message is handled.
        setmAuthDelegate(delegate);
        context.startActivity(new Intent(context, FacebookAuthActivity.class));
    }

    public String getToken() {
        // Returns null when there is no current access token.
        return AccessToken.getCurrentAccessToken() != null ? AccessToken.getCurrentAccessToken().getToken() : null;
    }

    public boolean isPublishPermissionGranted() {
        return (AccessToken.getCurrentAccessToken() != null) && AccessToken.getCurrentAccessToken().getPermissions().contains("publish_actions");
    }


    AuthManagerHandler getmAuthHandler() {
        return mAuthHandler;
    }

    PublishManagerHandler getmPublishHandler() {
        return mPublishHandler;
    }

    /**
     * Codes 200–202 go to the auth handler and 300–302 to the publish handler. They are separate
     * from FacebookAuthActivity's codes, which only the activity's own handler reads.
     */
    public final static int MSG_AUTH_SUCCESS = 200;
    public final static int MSG_AUTH_USER_CANCEL = 201;
    public final static int MSG_AUTH_FAILED = 202;
    public final static int MSG_REQUEST_PUBLISH_SUCCESS = 300;
    public final static int MSG_REQUEST_PUBLISH_CANCEL = 301;
    public final static int MSG_REQUEST_PUBLISH_ERROR = 302;

    public FacebookAuthResultDelegate getmAuthDelegate() {
        return mAuthDelegateReference != null ? mAuthDelegateReference.get() : null;
    }

    /**
     * Passing null drops the reference entirely, so getmAuthDelegate then returns null.
     */
    public void setmAuthDelegate(FacebookAuthResultDelegate delegate) {
        if (delegate == null) {
            this.mAuthDelegateReference = null;
        } else {
            this.mAuthDelegateReference = new WeakReference<FacebookAuthResultDelegate>(delegate);
        }

    }

    public FacebookPublishDelegate getmPublishDelegate() {
        return mPublishDelegateReference != null ? mPublishDelegateReference.get() : null;
    }


    public void setmPublishDelegate(FacebookPublishDelegate delegate) {
        if (delegate == null) {
            this.mPublishDelegateReference = null;
        } else {
            this.mPublishDelegateReference = new WeakReference<FacebookPublishDelegate>(delegate);
        }
    }
}
