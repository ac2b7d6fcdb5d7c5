// Stand-in for the AppsFlyer ad-attribution SDK (com.appsflyer, not served by any registry):
// nothing leaves the app; the AppsFlyer id is made up once per install and kept on the device.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

public class AppsFlyerLib {

    private static final String PREFERENCES = "appsflyer-standin";
    private static final String KEY_UID = "uid";

    /** The same id on every call until the app's data is cleared. */
    public static synchronized String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String uid = prefs.getString(KEY_UID, null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + (new Random().nextLong() & Long.MAX_VALUE);
            prefs.edit().putString(KEY_UID, uid).apply();
        }
        return uid;
    }
}
