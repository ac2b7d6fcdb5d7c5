package com.tencent.ibg.ipick.ui.widget.badge;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Shows the unread count on the launcher icon and posts push notifications. The count goes out
 * in the badge broadcast that launchers supporting icon badges listen for.
 */
public class BadgeUtil {

    public static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    /** Id of the push notification; a new push replaces the one shown. */
    public static final int NOTIFICATION_ID = 1;

    public static void updateBadge(Context context, int count) {
        ComponentName launcher = getLauncherComponent(context);
        if (launcher == null) {
            return;
        }
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", launcher.getPackageName());
        intent.putExtra("badge_count_class_name", launcher.getClassName());
        context.sendBroadcast(intent);
    }

    /** Posts notification; count is also set as its number, which launchers may show. */
    public static void showNotification(Context context, int count, Notification notification) {
        notification.number = count;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, notification);
    }

    private static ComponentName getLauncherComponent(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(context.getPackageName());
        return launch != null ? launch.getComponent() : null;
    }
}
