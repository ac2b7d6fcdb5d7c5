/*
 * Reads and writes string configuration values by key.
 */
package com.tencent.ibg.commonlogic.config;

/**
 * 读写配置项的接口
 *
 */
public interface ConfigSource {
	public String getString(String key, String defaultValue);
	public boolean setConfig(String key, String value);
}
