/*
 * Passes login outcomes sent by FacebookAuthActivity to the auth delegate stored on
 * FacebookAuthManager, then clears that delegate so that each auth call gets one answer.
 */
package com.tencent.ibg.ipick.facebook;

import android.os.Handler;
import android.os.Message;

import com.tencent.ibg.common.Logger;

import java.lang.ref.WeakReference;

class AuthManagerHandler extends Handler {

    private WeakReference<FacebookAuthManager> managerRef;
    public AuthManagerHandler(FacebookAuthManager manager) {
        managerRef = new WeakReference<FacebookAuthManager>(manager);
    }

    @Override
    public void handleMessage(Message msg) {
        FacebookAuthManager manager = managerRef.get();
        // Both the manager and its delegate are held weakly; if the caller has dropped its
        // delegate, the result is only logged.
        if (manager != null && manager.getmAuthDelegate() != null) {
            switch (msg.what) {
                case FacebookAuthManager.MSG_AUTH_SUCCESS:
                    String token = (String)msg.obj;
                    manager.getmAuthDelegate().onFBAuthSuccess(token);
                    break;
                case FacebookAuthManager.MSG_AUTH_USER_CANCEL:

                    manager.getmAuthDelegate().onFBAuthUserCancel();
                    break;
                case FacebookAuthManager.MSG_AUTH_FAILED:

                    manager.getmAuthDelegate().onFBAuthOtherError();
                    break;
            }
            // The delegate is cleared after any message, even an unrecognised code, so a later
            // auth call must set a new one.
            manager.setmAuthDelegate(null);

        } else {
            Logger.e("FacebookAuthManager", "handleMessage null");
        }
    }
}
