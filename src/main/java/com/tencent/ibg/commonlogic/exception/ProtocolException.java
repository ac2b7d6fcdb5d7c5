package com.tencent.ibg.commonlogic.exception;

public class ProtocolException extends BaseException {
	private static final long serialVersionUID = 3252234250603642437L;

	/**
	 * Message reads "request(method)exception:message", e.g. "request(login)exception:timeout".
	 * Cause and context are added after it.
	 */
	public ProtocolException(String method, String message, Throwable cause, Object... context) {
		super(String.format("request(%s)exception:%s", method, message), cause, context);
	}
	
	public ProtocolException(String method, String message) {
		super(String.format("request(%s)exception:%s", method, message));
	}
}
