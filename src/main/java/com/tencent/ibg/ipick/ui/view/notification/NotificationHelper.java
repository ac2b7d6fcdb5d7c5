/*
 * Builds a notification for a push message. It uses the app name as its title and the message as
 * its text and ticker. Tapping it opens MainActivity, with the custom data passed as KEY_PUSH_DATA
 * when that data is not null. On Android O and later it first makes sure the "push" channel
 * exists. The caller still has to post the returned notification.
 */
package com.tencent.ibg.ipick.ui.view.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.MainActivity;

/**
 * Builds the notification of a push message: the app name and the message, opening MainActivity
 * with the push's custom data (an action JSON) as KEY_PUSH_DATA when tapped.
 */
public class NotificationHelper {

    /**
     * The same channel id is used both to create the channel and to build the notification, so the
     * two must match.
     */
    public static final String CHANNEL_ID = "push";

    public static Notification buildNotification(Context context, String message, String customData) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets the activity start from a non-activity context such as a service.
        // CLEAR_TOP reuses a MainActivity already in the task and closes the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (customData != null) {
            intent.putExtra("KEY_PUSH_DATA", customData);
        }
        // Request code 0 and the same target make every call share one PendingIntent.
        // FLAG_UPDATE_CURRENT then replaces its extras, so older notifications open with the
        // newest push data.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String title = context.getString(R.string.app_name);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel that already exists does not make a second one, so calling this
            // for each push is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // setAutoCancel removes the notification from the shade once it has been tapped.
        return builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setTicker(message)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
    }
}
