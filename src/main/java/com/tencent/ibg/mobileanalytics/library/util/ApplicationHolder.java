/*
 * Keeps the process's Application so code without a Context, such as the DAO layer, can reach one.
 * getApplication logs and returns null until setApplication has stored a non-null value;
 * setApplication ignores null.
 */
package com.tencent.ibg.mobileanalytics.library.util;

import android.app.Application;

import java.util.HashMap;

public class ApplicationHolder {
    private static Application application = null;

    private static HashMap<String, String> cache = new HashMap<String, String>();


    public static Application getApplication() {
        if(application == null) {
            Logger.error("ApplicationHolder", "use null application");
        }
        return application;
    }

    public static void setApplication(Application application) {
        if(application == null) {
            Logger.error("ApplicationHolder", "try to set null application, return");
        } else if(application != ApplicationHolder.application) {
            ApplicationHolder.application = application;
        }

    }
}
