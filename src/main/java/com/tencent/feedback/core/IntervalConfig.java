/*
 * Immutable timing settings: a period and a delay, both in milliseconds.
 */
package com.tencent.feedback.core;

/**
 * 时间间隔的相关配置
 */
public class IntervalConfig {

    public final long periodMs;

    public final long delayMs;

    public IntervalConfig(long periodMs, long delayMs) {
        this.periodMs = periodMs;
        this.delayMs = delayMs;
    }
}
