package com.tencent.ibg.commonlogic.pushprocessor;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

public class PushProcessorBroadcastReceiver extends GCMBroadcastReceiver {
	
	/**
	 * Gets the class name of the IntentService that will handle GCM messages.
	 */
	@Override
	protected String getGCMIntentServiceClassName(Context context) {
		// Must be the fully qualified name of PushProcessorService. If that class is renamed, GCM
		// messages are not delivered.
		return "com.tencent.ibg.commonlogic.pushprocessor.PushProcessorService";
	}
}
