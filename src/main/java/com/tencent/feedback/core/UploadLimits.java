/*
 * Immutable upload limits, each assigned once by the constructor.
 */
package com.tencent.feedback.core;

/**
 * 上传限制的相关配置
 */
public class UploadLimits {

    public final int maxFiles;

    public final int maxRecords;

    public final long intervalMs;

    public final long timeoutMs;

    public final long retryDelayMs;

    public final long maxBytes;

    /**
     * Parameter order differs from field order: maxRecords comes first and maxFiles fourth, so
     * callers must match these positions.
     */
    public UploadLimits(int maxRecords, long timeoutMs, long intervalMs,
            int maxFiles, long retryDelayMs, long maxBytes) {
        this.maxFiles = maxFiles;
        this.maxRecords = maxRecords;
        this.intervalMs = intervalMs;
        this.timeoutMs = timeoutMs;
        this.retryDelayMs = retryDelayMs;
        this.maxBytes = maxBytes;
    }
}
