/*
 * Contract for a source of app foreground state: two ways to update it, plus listener
 * registration.
 */
package com.tencent.ibg.ipick.logic.stat.manager;

public interface AppStateObservable {

    public void onAppLaunched();

    public void refreshAppState();

    void addAppStateListener(AppStateListener listener);

    void removeAppStateListener(AppStateListener listener);
}
