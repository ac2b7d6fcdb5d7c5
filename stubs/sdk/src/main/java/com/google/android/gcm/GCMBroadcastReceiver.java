// Stand-in for Google's GCM client library (com.google.android.gcm, gcm.jar; not served by any
// registry): the manifest receiver for GCM intents, which passes each one to the app's
// GCMBaseIntentService.
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(intent);
        service.setClassName(context.getPackageName(), getGCMIntentServiceClassName(context));
        context.startService(service);
    }

    /** The fully qualified name of the app's GCMBaseIntentService. */
    protected String getGCMIntentServiceClassName(Context context) {
        return context.getPackageName() + ".GCMIntentService";
    }
}
