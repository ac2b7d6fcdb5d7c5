/*
 * Holds default policy settings as static objects built at class load, with durations written as
 * millisecond products. Each exposed getter briefly locks the object it returns and then hands
 * back that same shared instance.
 */
package com.tencent.feedback.core;

public class StrategyConfig {

    private static CountConfig countConfig = new CountConfig(10, 10, 3, 10);

    /**
     * Arguments follow constructor order, so 50 is maxRecords, 12 is maxFiles, and 2 * 1024 * 1024
     * is 2,097,152 bytes.
     */
    private static UploadLimits uploadLimits = new UploadLimits(50, 60 * 1000,
            30 * 1000, 12, 30 * 1000, 2 * 1024 * 1024);

    private static ExpiryConfig expiryConfig = new ExpiryConfig(12,
            60 * 1000);

    private static RetryConfig retryConfig = new RetryConfig(60 * 1000, 7);

    private static ScheduleConfig scheduleConfig = new ScheduleConfig(60 * 60 * 8 * 1000,
            60 * 1000, 1, 60 * 1000, 1);

    /**
     * 60 * 60 * 6 * 1000 is 21,600,000 ms, six hours.
     */
    private static IntervalConfig intervalConfig = new IntervalConfig(
            60 * 60 * 6 * 1000, 60 * 1000);

    public static CountConfig getCountConfig() {
        synchronized (countConfig) {
            return countConfig;
        }
    }

    public static IntervalConfig getIntervalConfig() {
        synchronized (intervalConfig) {
            return intervalConfig;
        }
    }

}
