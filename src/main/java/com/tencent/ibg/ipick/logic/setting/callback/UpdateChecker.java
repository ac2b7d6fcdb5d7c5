/*
 * Contract for app updates: fetch and read version info, compare versions, manage observers of
 * version changes and ask whether to show a rating prompt.
 */
package com.tencent.ibg.ipick.logic.setting.callback;

import com.tencent.ibg.ipick.logic.setting.module.UpdateInfo;

public interface UpdateChecker {
    void requestUpdate(UpdateCallback updateCallback);
    UpdateInfo getUpdateInfo();
    boolean hasNewVersion();
    void addObserver(UpdateObserver updateObserver);
    void removeObserver(UpdateObserver updateObserver);

    boolean shouldShowRating();
}
