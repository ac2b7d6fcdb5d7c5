/*
 * Immutable scheduled-task settings set once in the constructor: three millisecond durations, plus
 * a retry cap and a batch size held as ints.
 */
package com.tencent.feedback.core;

/**
 * 定时任务的相关配置
 */
public class ScheduleConfig {

    public final long dailyMs;

    public final long checkMs;

    public final int maxRetries;

    public final long delayMs;

    public final int batchSize;

    public ScheduleConfig(long dailyMs, long checkMs, int maxRetries, long delayMs,
            int batchSize) {
        this.dailyMs = dailyMs;
        this.checkMs = checkMs;
        this.maxRetries = maxRetries;
        this.delayMs = delayMs;
        this.batchSize = batchSize;
    }
}
