/*
 * A filter that hands one error to each live delegate it visits and selects none, so running it
 * works as a broadcast.
 */
package com.tencent.ibg.commonlogic.pushprocessor;

import com.tencent.ibg.commonlogic.error.SimpleLogicError;

final class ErrorNotifier implements DelegateFilter {
	final SimpleLogicError error;

	ErrorNotifier(SimpleLogicError error) {
		this.error = error;
	}

	@Override
	public boolean accepts(PushDelegate delegate) {
		if (delegate != null) {
			delegate.onError(error);
		}
		return false;
	}
}
