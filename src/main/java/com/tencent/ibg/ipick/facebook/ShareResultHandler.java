/*
 * Dispatches share outcomes posted as Messages to the delegate of a FacebookShareManager, one
 * delegate callback per known msg.what code. The manager is held through a WeakReference, so a
 * pending message does not keep it alive, and a collected manager or a missing delegate makes the
 * message a no-op.
 */
package com.tencent.ibg.ipick.facebook;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ShareResultHandler extends Handler {

    private WeakReference<FacebookShareManager> managerRef;

    public ShareResultHandler(FacebookShareManager manager) {
        managerRef = new WeakReference<FacebookShareManager>(manager);
    }

    @Override
    public void handleMessage(Message msg) {
        FacebookShareManager manager = managerRef.get();
        if (manager != null && manager.getmDelegate() != null) {
            switch (msg.what) {
                case FacebookShareManager.MSG_SHARE_SUCCESS: // share success
                    manager.getmDelegate().onFBShareSuccess();
                    break;
                case FacebookShareManager.MSG_SHARE_USER_CANCEL: // share canceled
                    manager.getmDelegate().onFBShareUserCancel();
                    break;
                case FacebookShareManager.MSG_SHARE_FAILED: // share failed
                    manager.getmDelegate().onFBShareFailed(null);
                    break;
                case FacebookShareManager.MSG_MESSENGER_NOT_FOUND: // messenger not found
                    manager.getmDelegate().onFBMessengerNotFound();
                    break;
                default:
                    break;
            }
            // The delegate is cleared even for unknown codes, so it receives at most one message
            // before it must be set again.
            manager.setmDelegate(null);
        }
    }
}
