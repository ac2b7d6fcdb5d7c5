/*
 * Lazily creates a single SettingsStore; synchronization makes concurrent first calls share one
 * instance.
 */
package com.tencent.ibg.commonlogic.config;

import com.tencent.ibg.commonlogic.config.impl.SettingsStore;

/**
 * 提供ConfigSource单例
 *
 */
public class ConfigSourceFactory {
    private static ConfigSource instance = null;
    public static synchronized ConfigSource getInstance() {
        if(instance ==null) {
            instance =  new SettingsStore();
        }
        return instance;
    }
}
