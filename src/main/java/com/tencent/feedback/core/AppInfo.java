/*
 * Holds per-process app and device details in fields guarded by the instance lock, since every
 * getter and setter is synchronized on the object. Only the user id, timestamp and extra values
 * have setters here; the rest are read-only through this class. getInstance hands back the static
 * shared reference under the class lock, which is a separate lock from the one guarding the
 * fields.
 */
package com.tencent.feedback.core;

public class AppInfo {
    private byte status;

    public synchronized byte getStatus() {
        return status;
    }

    private static AppInfo instance = null;
    private String processName;
    private String deviceId;
    private String model;
    private String brand;
    private String osVersion;
    private String packageName;
    private String userId;
    private long timestamp;
    private String extra;
    private String sessionId;
    private String token;

    public synchronized String getProcessName() {
        return this.processName;
    }

    public synchronized String getDeviceId() {
        return this.deviceId;
    }

    public synchronized String getModel() {
        return this.model;
    }

    public synchronized String getBrand() {
        return this.brand;
    }

    public synchronized String getOsVersion() {
        return this.osVersion;
    }

    public synchronized String getPackageName() {
        return this.packageName;
    }

    public synchronized String getUserId() {
        return this.userId;
    }

    public synchronized void setUserId(String userId) {
        // Concatenating with the empty string stores the text "null" when null is passed, so
        // getUserId returns a non-null string after any call to this setter.
        this.userId = "" + userId;
    }

    public synchronized long getTimestamp() {
        return this.timestamp;
    }

    public synchronized void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public synchronized String getExtra() {
        return this.extra;
    }

    public synchronized void setExtra(String extra) {
        this.extra = extra;
    }

    public synchronized String getSessionId() {
        return this.sessionId;
    }

    public synchronized String getToken() {
        return this.token;
    }

    /**
     * A static synchronized method locks the class object, so it never waits on, or blocks, the
     * instance-level accessors.
     */
    public static synchronized AppInfo getInstance() {
        return instance;
    }

}
