/*
 * A filter that passes the registration id from GCM to each live delegate's onRegistered and
 * selects none.
 */
package com.tencent.ibg.commonlogic.pushprocessor;

class RegistrationNotifier implements DelegateFilter {
	final String registrationId;
	final PushProcessorService service;

	RegistrationNotifier(PushProcessorService service, String registrationId) {
		this.service = service;
		this.registrationId = registrationId;
	}

	@Override
	public boolean accepts(PushDelegate delegate) {
		if (delegate != null) {
			delegate.onRegistered(registrationId);
		}
		return false;
	}

}
