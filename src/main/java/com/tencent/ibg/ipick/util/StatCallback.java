package com.tencent.ibg.ipick.util;

import com.tencent.ibg.ipick.logic.stat.manager.AppStateListener;

/**
 * Uploads the push registration id again each time the app enters the foreground.
 */
class StatCallback implements AppStateListener {
    final PushManager pushManager;

    StatCallback(PushManager pushManager) {
        this.pushManager = pushManager;
    }

    @Override
    public void onAppStateChanged(boolean isForeground) {
        if (isForeground) {
            pushManager.registerHandler.sendEmptyMessage(1);
        }
    }
}
