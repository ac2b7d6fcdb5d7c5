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
        return hasValueIn("default", key, value);
    }

    /**
     * Writes the third argument as the value under key in section and returns putString's result.
     */
    public boolean hasValueIn(String section, String key, String defaultValue) {
        return SharedPrefs.getInstance().putString(section, key, defaultValue);
    }
}
