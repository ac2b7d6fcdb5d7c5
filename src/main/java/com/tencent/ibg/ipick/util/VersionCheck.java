package com.tencent.ibg.ipick.util;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.foundation.ApplicationHolder;
import com.tencent.ibg.foundation.config.SharedPrefs;

/**
 * Tells whether the running app version differs from the one last saved, for the whole app
 * (onboarding) and per key (one-time guidance tips). Versions are kept in SharedPrefs, so a fresh
 * install and every upgrade count as a mismatch until the version is saved.
 */
public class VersionCheck {

    protected static final String PREFS_NAME = "version_check";
    protected static final String KEY_APP_VERSION = "app_version";

    protected static String currentVersion() {
        return DeviceInfo.getAppVersion(ApplicationHolder.getApplication());
    }

    public static boolean isVersionMismatch() {
        return isKeyVersionMismatch(KEY_APP_VERSION);
    }

    public static void saveVersion() {
        saveKeyVersion(KEY_APP_VERSION);
    }

    public static boolean isKeyVersionMismatch(String key) {
        String saved = SharedPrefs.getInstance().getString(PREFS_NAME, key, null);
        return saved == null || !saved.equals(currentVersion());
    }

    public static void saveKeyVersion(String key) {
        SharedPrefs.getInstance().putString(PREFS_NAME, key, currentVersion());
    }
}
