/*
 * Immutable resend settings: a time window in milliseconds and a maximum count.
 */
package com.tencent.feedback.core;

/**
 * 数据重发的相关配置
 */
public class RetryConfig {

    public final long windowMs;

    public final int maxCount;

    public RetryConfig(long windowMs, int maxCount) {
        this.windowMs = windowMs;
        this.maxCount = maxCount;
    }
}
