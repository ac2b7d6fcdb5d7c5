/*
 * Handler that asks the user detail fragment to recompute its footer height when a message with
 * the matching code is posted to it.
 */
package com.tencent.ibg.ipick.ui.activity.entry;

import android.os.Handler;
import android.os.Message;

import com.tencent.ibg.common.Logger;

class UserDetailHandler extends Handler {
    final UserDetailEntryLazyFragment fragment;

    UserDetailHandler(UserDetailEntryLazyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        Logger.d("userPage", "EVENT_REFRESH_BG do");
        // Only message code 1 is acted on. Every message is logged by the line above, and any
        // other code is then ignored.
        switch (msg.what) {
            case 1:
                fragment.updateFooterHeight();
                break;
            default:
                break;
        }
    }
}
