package com.tencent.ibg.commonlogic.config.impl;

import com.tencent.ibg.commonlogic.config.ConfigSource;
import com.tencent.ibg.foundation.config.SharedPrefs;

/**
 * Config source backed by SharedPrefs. The key-only methods always use the "default" section.
 */
public class SettingsStore implements ConfigSource {
    @Override
    public String getString(String key, String defaultValue) {
        return getStringIn("default", key, defaultValue);
    }

    public String getStringIn(String section, String key, String defaultValue) {
        return SharedPrefs.getInstance().getString(section, key, defaultValue);
    }

    @Override
    public boolean setConfig(String key, String value) {
        return putStringIn("default", key, value);
    }

    /**
     * Writes value under key in section and returns putString's result.
     */
    public boolean putStringIn(String section, String key, String value) {
        return SharedPrefs.getInstance().putString(section, key, value);
    }
}
