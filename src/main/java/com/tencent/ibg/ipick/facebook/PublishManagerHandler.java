/*
 * Passes publish-permission outcomes from FacebookAuthActivity to the publish delegate stored on
 * FacebookAuthManager, the same way the auth handler does for login results.
 */
package com.tencent.ibg.ipick.facebook;

import android.os.Handler;
import android.os.Message;

import com.tencent.ibg.common.Logger;

import java.lang.ref.WeakReference;

class PublishManagerHandler extends Handler {

    private WeakReference<FacebookAuthManager> managerRef;
    public PublishManagerHandler(FacebookAuthManager manager) {
        managerRef = new WeakReference<FacebookAuthManager>(manager);
    }

    @Override
    public void handleMessage(Message msg) {
        FacebookAuthManager manager = managerRef.get();
        // If the delegate was never set or has been collected, the result is only logged.
        if (manager != null && manager.getmPublishDelegate() != null) {
            switch (msg.what) {
                case FacebookAuthManager.MSG_REQUEST_PUBLISH_SUCCESS:
                    manager.getmPublishDelegate().onFBRequestPublishSuccess();
                    break;
                case FacebookAuthManager.MSG_REQUEST_PUBLISH_CANCEL:
                    manager.getmPublishDelegate().onFBRequestPublishCancel();
                    break;
                case FacebookAuthManager.MSG_REQUEST_PUBLISH_ERROR:
                    manager.getmPublishDelegate().onFBRequestPublishError();
                    break;
            }
            // The delegate is cleared after every message, so it must be set again before the next
            // request.
            manager.setmPublishDelegate(null);

        } else {
            Logger.e("FacebookAuthManager", "handleMessage null");
        }
    }
}
