/*
 * Immutable expiry settings: an entry cap and a time-to-live in milliseconds.
 */
package com.tencent.feedback.core;

/**
 * 数据过期的相关配置
 */
public class ExpiryConfig {

    public final int maxEntries;

    public final long ttlMs;

    public ExpiryConfig(int maxEntries, long ttlMs) {
        this.maxEntries = maxEntries;
        this.ttlMs = ttlMs;
    }
}
