/*
 * Tracks whether the app is in the foreground and tells listeners only when that state flips.
 * onAppLaunched forces the foreground state, while refreshAppState asks AppUtils for the real
 * state; both notify before storing the new value. Listeners sit in the base manager's list under
 * one shared key, and the manager registers itself, so every flip also sends an open-app stat and
 * an analytics launch event, or an analytics terminate event.
 */
package com.tencent.ibg.ipick.logic.stat.manager;

import android.content.Intent;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.commonlogic.protocol.ProtocolResponse;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.BaseLogicManager;
import com.tencent.ibg.ipick.mobanalytics.MobAnalyticsUtil;
import com.tencent.ibg.ipick.util.AppUtils;

import java.util.List;

public class AppStateManager extends BaseLogicManager implements AppStateObservable, AppStateListener {

    /**
     * Starts false, so whichever update first sees the app in front notifies with true.
     */
    private boolean foreground = false;

    public AppStateManager() {
        // Registering itself makes onAppStateChanged below run on every flip.
        addAppStateListener(this);
    }

    @Override
    public void onAppLaunched() {
        if (!foreground) {
            notifyAppStateListeners(true);
        }
        foreground = true;
    }

    @Override
    public void refreshAppState() {
        boolean isInForeground = AppUtils.isAppOnForeground();
        // Example: stored false and AppUtils says true, so listeners get true once; a second
        // refresh that also sees true sends nothing.
        if (foreground != isInForeground) {
            notifyAppStateListeners(isInForeground);
        }

        foreground = isInForeground;
    }

    private void notifyAppStateListeners(boolean foreground) {
        List<Object> listeners = getListeners("OB_KEY_APP_STATE");
        if (listeners != null) {
            for (AppStateListener listener : (List<AppStateListener>) (List) listeners) {
                listener.onAppStateChanged(foreground);
            }
        }
    }

    @Override
    public void addAppStateListener(AppStateListener listener) {
        addListener("OB_KEY_APP_STATE", listener);
    }

    @Override
    public void removeAppStateListener(AppStateListener listener) {
        removeListener("OB_KEY_APP_STATE", listener);
    }

    @Override
    protected void handleSuccess(ProtocolResponse response, OperationDelegate operationDelegate, String key, Intent intent) {

    }

    @Override
    public void onAppStateChanged(boolean isForeground) {
        Logger.d("AppStateManager", "onAppStateChange isAppOnForeground " + isForeground);
        if (isForeground) {
            // reportOpenApp resets the open-app retry count, so each return to the foreground gets
            // its own retries.
            LogicManagerProvider.getStatLogicManager().reportOpenApp();

            MobAnalyticsUtil.trackAppLaunch();
        } else {
            // 统计SDK
            MobAnalyticsUtil.trackAppTerminate();
        }
    }
}
