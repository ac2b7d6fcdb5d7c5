/*
 * A filter that finds a delegate that is already registered. It selects only an entry holding the
 * same object as the given delegate and logs when it finds one.
 */
package com.tencent.ibg.commonlogic.pushprocessor;

import com.tencent.ibg.common.Logger;

final class DelegateMatcher implements DelegateFilter {
	final PushDelegate delegate;
	
	DelegateMatcher(PushDelegate delegate) {
		this.delegate = delegate;
	}

	@Override
	public boolean accepts(PushDelegate current) {
		// Identity comparison; a cleared weak reference yields null and never matches.
		if (current != null && current == delegate) {
			Logger.info("PushProcessService", "pushProcessor delegate already added");
			return true;
		}
		return false;
	}

}
