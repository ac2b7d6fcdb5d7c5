package com.tencent.ibg.ipick.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.ibg.foundation.ApplicationHolder;

import java.util.List;

/**
 * Facts about this app's process and other installed apps.
 */
public class AppUtils {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * True when this app's main process runs with foreground importance, i.e. one of its
     * activities is in front. False without an application.
     */
    public static boolean isAppOnForeground() {
        Application app = ApplicationHolder.getApplication();
        if (app == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = app.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (packageName.equals(process.processName)) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isWeChatInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
