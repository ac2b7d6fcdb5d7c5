/*
 * Receives a flag saying whether the app entered the foreground or the background.
 */
package com.tencent.ibg.ipick.logic.stat.manager;

public interface AppStateListener {
    public void onAppStateChanged(boolean isForeground);
}
