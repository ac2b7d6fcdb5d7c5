/*
 * Wraps android.util.Log so calls below a configurable minimum priority are dropped. A dropped
 * call returns 0; any other returns Log's own result.
 */
package com.tencent.ibg.mobileanalytics.library.util;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Logger {
    /**
     * Compared with the android.util.Log priority constants passed to isSuppressed.
     */
    public static int level = Log.DEBUG;

    public static Map<String, Long> lastLogTimes = new HashMap<String, Long>();

    /**
     * 错误
     */
    public static int error(String tag, String msg) {
        return isSuppressed(Log.ERROR) ? 0 : Log.e(tag, msg);
    }

    /**
     * 错误
     */
    public static int error(String tag, String msg, Throwable throwable) {
        return isSuppressed(Log.ERROR) ? 0 : Log.e(tag, msg, throwable);
    }


    /**
     * 警告
     */
    public static int warn(String tag, String msg) {
        return isSuppressed(Log.WARN) ? 0 : Log.w(tag, msg);
    }

    /**
     * 信息
     */
    public static int info(String tag, String msg) {
        return isSuppressed(Log.INFO) ? 0 : Log.i(tag, msg);
    }

    /**
     * debug调试
     */
    public static int debug(String tag, String msg) {
        return isSuppressed(Log.DEBUG) ? 0 : Log.d(tag, msg);
    }


    /**
     * 参数等级是否低于当前日志等级，低于则不会被打印
     */
    protected static boolean isSuppressed(int l) {
        // Log priorities rise from DEBUG 3 to ERROR 6, so with level DEBUG nothing here is
        // dropped; setting level to Log.WARN drops info and debug but keeps warn and error.
        return l < level;
    }



}
