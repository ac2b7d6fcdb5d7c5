/*
 * A filter that forwards an incoming push Intent to each live delegate's onMessage and selects
 * none.
 */
package com.tencent.ibg.commonlogic.pushprocessor;

import android.content.Intent;

class MessageNotifier implements DelegateFilter {
	final Intent intent;
	final PushProcessorService service;

	MessageNotifier(PushProcessorService service, Intent intent) {
		this.service = service;
		this.intent = intent;
	}

	@Override
	public boolean accepts(PushDelegate delegate) {
		if (delegate != null) {
			delegate.onMessage(intent);
		}
		return false;
	}
}
