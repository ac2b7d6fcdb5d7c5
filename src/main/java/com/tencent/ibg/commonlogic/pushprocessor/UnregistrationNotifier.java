/*
 * A filter run on GCM unregistration. It returns false for every delegate without calling any
 * delegate method, so no delegate is notified.
 */
package com.tencent.ibg.commonlogic.pushprocessor;

class UnregistrationNotifier implements DelegateFilter {
	final PushProcessorService service;

	UnregistrationNotifier(PushProcessorService service) {
		this.service = service;
	}

	@Override
	public boolean accepts(PushDelegate delegate) {
		return false;
	}
}
