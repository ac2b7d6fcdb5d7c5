/*
 * Turns login and publish-permission results, posted by the two Facebook callbacks, into calls on
 * FacebookAuthActivity on this handler's thread. The activity is held weakly, so a message that
 * arrives after the activity has been collected is dropped. Most outcomes are reported to the auth
 * manager and then the activity is finished. A relogin request, or a login whose token lacks
 * publish permission, leaves the activity open for another round.
 */
package com.tencent.ibg.ipick.facebook;

import android.os.Handler;
import android.os.Message;

import com.facebook.AccessToken;

import java.lang.ref.WeakReference;

class AuthActivityHandler extends Handler {

    private WeakReference<FacebookAuthActivity> activityRef;
    public AuthActivityHandler(FacebookAuthActivity activity) {
        activityRef = new WeakReference<FacebookAuthActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        // This is resolved once per message; a null here means the activity is gone and the
        // message is ignored.
        FacebookAuthActivity activity = activityRef.get();
        if(activity != null) {
            switch (msg.what) {
                case FacebookAuthActivity.MSG_LOGIN_SUCCESS:
                    // A success message without a token reports nothing and leaves the activity
                    // open.
                    if (msg.obj != null) {
                        AccessToken token = (AccessToken)msg.obj;
                        activity.onAuthSuccess(token.getToken());
                        // If publish_actions is already granted, both the auth result and the
                        // publish result are reported at once. Otherwise the activity stays open,
                        // and the publish result comes later through FacebookPublishCallback.
                        if(token.getPermissions().contains("publish_actions")) {
                            activity.onRequestPublishSuccess();
                            activity.finish();
                        }
                        else {
                            activity.requestPublishPermission();
                        }

                    }
                    break;
                case FacebookAuthActivity.MSG_LOGIN_ERROR:
                    activity.onAuthFailed();
                    activity.finish();
                    break;
                case FacebookAuthActivity.MSG_LOGIN_CANCEL:
                    activity.onAuthUserCancel();
                    activity.finish();
                    break;
                case FacebookAuthActivity.MSG_LOGIN_RELOGIN:
                    activity.reLogin();
                    break;
                case FacebookAuthActivity.MSG_REQUEST_PUBLISH_SUCCESS:
                    activity.onRequestPublishSuccess();
                    activity.finish();
                    break;
                case FacebookAuthActivity.MSG_REQUEST_PUBLISH_CANCEL:
                    activity.onRequestPublishCancel();
                    activity.finish();
                    break;
                case FacebookAuthActivity.MSG_REQUEST_PUBLISH_FAILED:
                    activity.onRequestPublishFailed();
                    activity.finish();
                    break;
            }
        }
    }
}
