/*
 * Wraps android.util.Log behind one process-wide minimum priority and adds elapsed-time logging.
 * Each logging method returns Log's result, or 0 when the message is filtered by isLoggable.
 * begin/end and beginTiming/addTimingSplit/endTiming share the start-time map under its lock, so a
 * single-shot timer and a split timer under the same key overwrite each other. Every timing line
 * is written at debug priority, so a level above Log.DEBUG hides them.
 */
package com.tencent.ibg.common;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Logger {
    /**
     * android.util.Log priority; messages below it are not written (AppConfig: Log.DEBUG or Log.WARN).
     */
    private static int level = Log.DEBUG;

    /**
     * Tag used only by the one-argument info.
     */
    private static final String TAG = "Logger";

    /**
     * Start time per tag or label, read by end and endTiming; all access holds this map's lock.
     */
    private static final Map<String, Long> beginTimes = new HashMap<String, Long>();

    /**
     * Time of the latest split per label; also guarded by the beginTimes lock, not its own.
     */
    private static final Map<String, Long> lastLogTimes = new HashMap<String, Long>();

    /**
     * Takes a Log priority constant; for example Log.WARN (5) suppresses d (3) and i (4) while w
     * and e still print.
     */
    public static void setLevel(int l) {
        level = l;
    }

    public static int verbose(String tag, String msg) {
        // With the default level Log.DEBUG (3), VERBOSE (2) fails the check, so verbose output
        // appears only after setLevel(Log.VERBOSE).
        return isLoggable(Log.VERBOSE) ? Log.v(tag, msg) : 0;
    }

    /**
     * debug调试
     */
    public static int d(String tag, String msg) {
        return isLoggable(Log.DEBUG) ? Log.d(tag, msg) : 0;
    }

    public static int debug(String tag, String msg) {
        return d(tag, msg);
    }

    public static int log(String tag, String msg) {
        return d(tag, msg);
    }

    /**
     * 信息
     */
    public static int i(String tag, String msg) {
        return isLoggable(Log.INFO) ? Log.i(tag, msg) : 0;
    }

    public static int info(String tag, String msg) {
        return i(tag, msg);
    }

    public static int info(String msg) {
        return i(TAG, msg);
    }

    /**
     * 警告
     */
    public static int w(String tag, String msg) {
        return isLoggable(Log.WARN) ? Log.w(tag, msg) : 0;
    }

    public static int warn(String tag, String msg) {
        return w(tag, msg);
    }

    /**
     * 错误
     */
    public static int e(String tag, String msg) {
        return isLoggable(Log.ERROR) ? Log.e(tag, msg) : 0;
    }

    public static int e(String tag, String msg, Throwable throwable) {
        return isLoggable(Log.ERROR) ? Log.e(tag, msg, throwable) : 0;
    }

    public static int error(String tag, String msg) {
        return e(tag, msg);
    }

    public static int error(String tag, String msg, Throwable throwable) {
        return e(tag, msg, throwable);
    }

    public static int logError(String tag, String msg) {
        return e(tag, msg);
    }

    public static int logException(String tag, String msg, Throwable throwable) {
        return e(tag, msg, throwable);
    }

    /**
     * 开始计时，end(tag)时打印耗时
     */
    public static void begin(String tag) {
        // The lock is needed because HashMap is not thread-safe and timers may be started and
        // ended on different threads.
        synchronized (beginTimes) {
            beginTimes.put(tag, System.currentTimeMillis());
        }
    }

    public static void end(String tag) {
        Long t0;
        synchronized (beginTimes) {
            // Removing the entry makes a second end for the same tag, or an end without begin, log
            // nothing.
            t0 = beginTimes.remove(tag);
        }
        if (t0 != null) {
            // Example: begin at 1000 ms and end at 1250 ms logs "tag: 250 ms".
            d(tag, String.format("%s: %d ms", tag, System.currentTimeMillis() - t0));
        }
    }

    /**
     * 分段计时：beginTiming(label)，每个addTimingSplit(label, split)打印距上一段的耗时，endTiming(label)打印总耗时
     */
    public static void beginTiming(String label) {
        // The time is read once so the start and the first split reference are the same instant.
        long now = System.currentTimeMillis();
        synchronized (beginTimes) {
            beginTimes.put(label, now);
            lastLogTimes.put(label, now);
        }
    }

    public static void addTimingSplit(String label, String splitLabel) {
        long now = System.currentTimeMillis();
        Long last;
        synchronized (beginTimes) {
            // put returns the previous split time, so each split measures from the last one: begin
            // at 0, split "A" at 40 logs "40 ms, A", split "B" at 100 logs "60 ms, B".
            last = lastLogTimes.put(label, now);
        }
        // Without a prior beginTiming, put returns null and nothing is logged, but the entry is
        // stored and later splits do log.
        if (last != null) {
            d(label, String.format("%s: %d ms, %s", label, now - last, splitLabel));
        }
    }

    public static void endTiming(String label) {
        long now = System.currentTimeMillis();
        Long t0;
        synchronized (beginTimes) {
            t0 = beginTimes.remove(label);
            // Both entries are cleared so the label can be reused cleanly; splits after this log
            // nothing until the next beginTiming.
            lastLogTimes.remove(label);
        }
        if (t0 != null) {
            d(label, String.format("%s: end, %d ms", label, now - t0));
        }
    }

    /**
     * 参数等级不低于当前日志等级时才打印
     */
    protected static boolean isLoggable(int l) {
        // Larger priorities are more severe, so a message passes when its priority is at or above
        // the configured level.
        return l >= level;
    }
}
