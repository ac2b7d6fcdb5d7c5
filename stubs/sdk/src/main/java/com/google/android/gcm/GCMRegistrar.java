// Stand-in for Google's GCM client library (com.google.android.gcm, gcm.jar; not served by any
// registry). No network and no Google service: register() makes up a registration id on the
// device and hands it to the app's GCMBroadcastReceiver as the REGISTRATION intent Google's
// service would send, so it reaches the app through GCMBaseIntentService.onRegistered.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.List;
import java.util.UUID;

public final class GCMRegistrar {

    public static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    public static final String EXTRA_REGISTRATION_ID = "registration_id";
    public static final String EXTRA_ERROR = "error";

    private static final String PREFERENCES = "com.google.android.gcm";
    private static final String KEY_REG_ID = "regId";

    private GCMRegistrar() {
    }

    /**
     * Throws UnsupportedOperationException when the device cannot take push messages (Android
     * older than 2.2); the stand-in itself plays the part of Google's service.
     */
    public static void checkDevice(Context context) {
        if (Build.VERSION.SDK_INT < 8) {
            throw new UnsupportedOperationException("Device must be at least API Level 8 (instead of " + Build.VERSION.SDK_INT + ")");
        }
    }

    /** Throws IllegalStateException when no receiver of the app takes the REGISTRATION intent. */
    public static void checkManifest(Context context) {
        if (findReceiver(context) == null) {
            throw new IllegalStateException("No receiver for action " + ACTION_REGISTRATION
                    + " in package " + context.getPackageName());
        }
    }

    /** The id from the last registration, or "" when the app is not registered. */
    public static String getRegistrationId(Context context) {
        return getPreferences(context).getString(KEY_REG_ID, "");
    }

    public static void register(Context context, String... senderIds) {
        String regId = "standin-" + UUID.randomUUID().toString().replace("-", "");
        Intent intent = new Intent(ACTION_REGISTRATION);
        intent.setPackage(context.getPackageName());
        intent.addCategory(context.getPackageName());
        intent.putExtra(EXTRA_REGISTRATION_ID, regId);
        deliver(context, intent);
    }

    static void setRegistrationId(Context context, String regId) {
        getPreferences(context).edit().putString(KEY_REG_ID, regId).apply();
    }

    /** Hands the intent to the app's own GCMBroadcastReceiver, as Google's service would. */
    static void deliver(Context context, Intent intent) {
        String receiverClass = findReceiver(context);
        if (receiverClass == null) {
            return;
        }
        try {
            GCMBroadcastReceiver receiver = (GCMBroadcastReceiver) Class.forName(receiverClass).newInstance();
            receiver.onReceive(context.getApplicationContext(), intent);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot deliver to receiver " + receiverClass, e);
        }
    }

    private static String findReceiver(Context context) {
        Intent intent = new Intent(ACTION_REGISTRATION);
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        if (receivers == null || receivers.isEmpty()) {
            return null;
        }
        return receivers.get(0).activityInfo.name;
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
