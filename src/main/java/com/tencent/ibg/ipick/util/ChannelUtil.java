/*
 * Returns the install channel from the application's InstallChannel meta-data. It falls back to
 * "googleplay" when the package lookup fails or no application is available. Once channelName
 * holds a non-null value, later calls return it without looking it up again.
 */
package com.tencent.ibg.ipick.util;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.tencent.ibg.foundation.ApplicationHolder;

public class ChannelUtil {
    protected static String channelName;

    public static String getChannel() {
        if (channelName != null) {
            return channelName;
        }

        channelName = "googleplay";
        Application context = ApplicationHolder.getApplication();
        if (context != null) {
            try {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                channelName = appInfo.metaData.getString("InstallChannel");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return channelName;
    }
}
