/*
 * Keeps one process-wide Application reference that SharedPrefs and XmlConfigReader read through
 * getApplication. setApplication must be called before those helpers can reach preferences or
 * assets. name, version and flags have no setters and stay at their defaults of null and 0.
 */
package com.tencent.ibg.foundation;

import android.app.Application;

import com.tencent.ibg.common.Logger;

public class ApplicationHolder {

    // 缓存ApplicationContext. 初始化一次，可获得全局Context
    private static Application application = null;

    /* =============该Application的信息============ */
    private static String name = null;

    private static int version = 0;

    private static int flags = 0;

    /**
     * 获得全局的Application
     */
    public static Application getApplication() {
        // A missing application is only logged. Callers still receive null and must handle it, as
        // SharedPrefs does by returning its fallback values.
        if (application == null) {
            Logger.error("ApplicationHolder",
                    "Global ApplicationContext is null, Please call " + "ApplicationHolder.setmApplication(application) at the onCreate() method of Activity and Application");
        }
        return application;
    }

    public static void setApplication(Application app) {
        // A null argument is rejected, so a bad call cannot clear an application that is already
        // stored.
        if (app == null) {
            Logger.error("ApplicationHolder", "try to set null application, return");
        } else if (app != application) {
            application = app;
        }
    }

    public static String getName() {
        return name;
    }

    public static int getVersion() {
        return version;
    }

    public static int getFlags() {
        return flags;
    }
}
