/*
 * A Handler bound to a PushManager. For message 1, it reads the registration id from the manager
 * at handling time, so a message handled before the id is set reports nothing. Other message codes
 * are ignored.
 */
package com.tencent.ibg.ipick.util;

import android.os.Handler;
import android.os.Message;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;

/**
 * Message 1 uploads the push registration id that PushManager holds, when it has one.
 */
class PushHandler extends Handler {
    final PushManager pushManager;

    PushHandler(PushManager pushManager) {
        this.pushManager = pushManager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (!StringUtil.isEmpty(pushManager.registrationId)) {
                    // The second argument to report is always null here.
                    LogicManagerProvider.getPushLogicManager().report(pushManager.registrationId, null);
                }
                break;
        }
    }
}
