package com.tencent.feedback.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
    /**
     * Cached after the first successful lookup; later calls reuse it whatever context they pass.
     */
    private static ConnectivityManager connectivityManager = null;

    private static NetworkInfo getActiveNetwork(Context applicationContext) {
        NetworkInfo result = null;
        // Any failure is printed and treated as no active network.
        try {
            if ((connectivityManager == null) && (applicationContext != null)) {
                connectivityManager = ((ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE));
            }
            result = (connectivityManager == null) ? null : connectivityManager.getActiveNetworkInfo();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return result;
    }

    public static String getNetworkType(Context applicationContext) {
        NetworkInfo activeNetwork = getActiveNetwork(applicationContext);
        // Returns the text "null" when there is no network and "wifi" for TYPE_WIFI; otherwise it
        // returns the extra info, and + "" turns a null value into "null".
        String result = activeNetwork == null ? "null" : (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) ? "wifi" : activeNetwork.getExtraInfo() + "";
        return result;
    }
}
